/*
 * Describes one candidate in a talent list: phone and name, a star rating, resume and user
 * identifiers, an avatar, an interest text, a collected marker and a selection state. An instance
 * is either built empty and filled through setters, or filled in one step by the ten-argument
 * constructor, which copies each argument into the field of the same name in declaration order.
 * Nothing is validated or converted on the way in.
 */
package com.melvetro.ent.main.model;

public class TalentPool {

	/**
	 * These nine fields are protected so subclasses can use them directly, while selectedState
	 * alone is private and reachable only through its accessors.
	 */
	protected String idFromNet;
	protected String phone;
	protected String name;
	/**
	 * No range is enforced, so any int, including zero or negatives, is stored as given.
	 */
	protected int starLevel;
	protected String resumeid;
	protected String openid;
	protected String avatar;
	protected String myinterest;
	/**
	 * Held as a String rather than a boolean, so deciding whether an entry counts as collected is
	 * left to whatever comparison the caller makes.
	 */
	protected String iscollect;
	private int selectedState;

	/**
	 * With this constructor starLevel and selectedState start at 0 and every String field starts
	 * as null.
	 */
	public TalentPool() {
	}

	public TalentPool(String idFromNet, String phone, String name, int starLevel,
			String resumeid, String openid, String avatar, String myinterest,
			String iscollect, int selectedState) {
		this.idFromNet = idFromNet;
		this.phone = phone;
		this.name = name;
		this.starLevel = starLevel;
		this.resumeid = resumeid;
		this.openid = openid;
		this.avatar = avatar;
		this.myinterest = myinterest;
		this.iscollect = iscollect;
		this.selectedState = selectedState;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getIscollect() {
		return iscollect;
	}

	public String getMyinterest() {
		return myinterest;
	}

	public String getName() {
		return name;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPhone() {
		return phone;
	}

	public String getResumeid() {
		return resumeid;
	}

	public int getSelectedState() {
		return selectedState;
	}

	public int getStarLevel() {
		return starLevel;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	public void setMyinterest(String myinterest) {
		this.myinterest = myinterest;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setResumeid(String resumeid) {
		this.resumeid = resumeid;
	}

	public void setSelectedState(int selectedState) {
		this.selectedState = selectedState;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

}
