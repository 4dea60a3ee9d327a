/*
 * Holds one evaluation entry as the two parsers fill it. The reply parser sets the name, open id,
 * job id, portrait, time, text and stars. The pending parser sets the name, open id, job id, job
 * and portrait, so on those entries the time and text stay null.
 */
package com.melvetro.ent.evalucation.entity;

public class EvalucationEntity {
	/**
	 * Has no setter in this class, so it stays 0 and toString prints id=0.
	 */
	private int id;
	private String name;
	private String job;
	private String openId;
	private String jobId;
	/**
	 * Holds the star value and is read and written only through getStars and setStars.
	 */
	private String evaluation;
	private String portraitUrl;
	private String time;
	/**
	 * Holds the evaluation text and is read and written only through getEvaluation and
	 * setEvaluation.
	 */
	private String evaluationText;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getStars() {
		return evaluation;
	}

	public void setStars(String stars) {
		this.evaluation = stars;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getEvaluation() {
		return evaluationText;
	}

	public void setEvaluation(String evaluation) {
		this.evaluationText = evaluation;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	@Override
	public String toString() {
		return "EvalucationEntity [id=" + id + ", empName=" + name
		        + ", empJob=" + job + ", empOpenId=" + openId + ", empJobId="
		        + jobId + ", empStars=" + evaluation + ", portraitUrl="
		        + portraitUrl + ", time=" + time + ", empEva=" + evaluationText
		        + "]";
	}
}
