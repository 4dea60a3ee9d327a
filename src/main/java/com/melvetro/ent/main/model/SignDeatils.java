/*
 * Holds one attendance record as plain strings: who the person is (name, avatar, user and company
 * ids), which part-time job it belongs to, the start and end punches each with a time and an
 * address, plus hours, a note and a status. Every field is a String behind a bare getter and
 * setter, so no parsing, validation or defaulting happens here and callers decide formats and
 * nulls. toString lists all thirteen fields in declaration order, which makes the object easy to
 * dump in logs.
 */
package com.melvetro.ent.main.model;

public class SignDeatils {
	
	/**
	 * Unlike userOpenid, parttimeId and companyId, this id names the record itself, not a person
	 * or a job.
	 */
	private String idFromNet;          // 记录id
	private String avatar;             // 用户头像
	private String companyId;          // 公司id
	private String userName;           // 用户姓名
	private String parttimeId;         // 兼职id
	private String userOpenid;         // 用户id
	/**
	 * Fields ending in 1 describe the start-of-shift punch and those ending in 2 the end-of-shift
	 * punch; each time is paired with the address of the same index.
	 */
	private String signtime1;          // 上班打卡时间
	private String signaddress1;       // 上班打卡地址
	private String signtime2;          // 下班打卡时间
	private String signaddress2;       // 下班打卡地址
	private String jtime;              // 兼职时间
	private String note;               // 考勤备注
	/**
	 * Kept as raw text with no list of allowed values, so any comparison against status codes
	 * happens in callers.
	 */
	private String st;                 // 打卡状态
	
	public String getAvatar() {
		return avatar;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getJtime() {
		return jtime;
	}
	public String getNote() {
		return note;
	}
	public String getParttimeId() {
		return parttimeId;
	}
	public String getSignaddress1() {
		return signaddress1;
	}
	public String getSignaddress2() {
		return signaddress2;
	}
	public String getSigntime1() {
		return signtime1;
	}
	public String getSigntime2() {
		return signtime2;
	}
	public String getSt() {
		return st;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserOpenid() {
		return userOpenid;
	}
	/**
	 * None of the setters trim, check or reject null; each stores exactly what it is given.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setJtime(String jtime) {
		this.jtime = jtime;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setParttimeId(String parttimeId) {
		this.parttimeId = parttimeId;
	}
	public void setSignaddress1(String signaddress1) {
		this.signaddress1 = signaddress1;
	}
	public void setSignaddress2(String signaddress2) {
		this.signaddress2 = signaddress2;
	}
	public void setSigntime1(String signtime1) {
		this.signtime1 = signtime1;
	}
	public void setSigntime2(String signtime2) {
		this.signtime2 = signtime2;
	}
	public void setSt(String st) {
		this.st = st;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserOpenid(String userOpenid) {
		this.userOpenid = userOpenid;
	}
	
	@Override
	public String toString() {
		// Built by string concatenation, so a null field prints as the word null instead of
		// throwing.
		return "SignDeatils [idFromNet=" + idFromNet + ", avatar=" + avatar
				+ ", companyId=" + companyId + ", userName=" + userName
				+ ", parttimeId=" + parttimeId + ", userOpenid=" + userOpenid
				+ ", signtime1=" + signtime1 + ", signaddress1=" + signaddress1
				+ ", signtime2=" + signtime2 + ", signaddress2=" + signaddress2
				+ ", jtime=" + jtime + ", note=" + note + ", st=" + st + "]";
	}
	
	
}
