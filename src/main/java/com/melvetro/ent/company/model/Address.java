/*
 * Holds a province, city and county record with id and pid. Only the three place names have
 * setters, and toString prints all five fields.
 */
package com.melvetro.ent.company.model;


public class Address {
	private int id;
	private int pid;
	private String province;
	private String city;
	private String county;

	public String getCity() {
		return city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCounty() {
		return county;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	@Override
	public String toString() {
		return "Address [id=" + id + ", pid=" + pid + ", province=" + province + ", city=" + city + ", county="
				+ county + "]";
	}
}
