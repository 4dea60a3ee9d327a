/*
 * Plain mutable holder of three strings, name, value and remark, each with a getter and setter and
 * null until set.
 */
package com.melvetro.ent.ui.widget;

public class DataBean {

	private String name;
	private String value;
	private String remark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
