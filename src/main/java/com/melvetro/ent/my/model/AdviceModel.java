/*
 * Holds one feedback record as plain strings: an ID, the user's own feedback time and text, and
 * the other party's name, time and text. Values are set through the six-argument constructor or
 * the setters and read back through matching getters, with no validation or conversion.
 */
package com.melvetro.ent.my.model;

public class AdviceModel {
	private String id;       //数据'ID'
	private String myTime;    //我的反馈时间
	private String myContent; //我的反馈
	private String beeName;   //意见反馈者名称
	private String beeTime;   //意见反馈时间
	private String beeContent; //意见反馈的内容
	
	public AdviceModel() {}
	
	/**
	 * Arguments are stored in the order id, my time, my content, bee name, bee time, bee content;
	 * swapping two of them still compiles, so callers must keep this order.
	 */
	public AdviceModel(String id, String myTime, String myContent,
			String beeName, String beeTime, String beeContent) {
		this.id = id;
		this.myTime = myTime;
		this.myContent = myContent;
		this.beeName = beeName;
		this.beeTime = beeTime;
		this.beeContent = beeContent;
	}
	public String getBeeContent() {
		return beeContent;
	}
	public String getBeeName() {
		return beeName;
	}
	public String getBeeTime() {
		return beeTime;
	}
	public String getId() {
		return id;
	}
	public String getMyContent() {
		return myContent;
	}
	public String getMyTime() {
		return myTime;
	}
	public void setBeeContent(String beeContent) {
		this.beeContent = beeContent;
	}
	public void setBeeName(String beeName) {
		this.beeName = beeName;
	}
	public void setBeeTime(String beeTime) {
		this.beeTime = beeTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}
	public void setMyTime(String myTime) {
		this.myTime = myTime;
	}

}
