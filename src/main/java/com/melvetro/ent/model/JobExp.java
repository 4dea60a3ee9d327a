package com.melvetro.ent.model;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * One work-experience entry in bee_job_exp. It is tied to a resume by resumeId and to a person by
 * userOpenId.
 */
@Table(name="bee_job_exp")
public class JobExp implements Serializable
{
	/**
	 * Keep this at 1L. A changed value makes previously serialized entries fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@Id(column="id")
	private int id;// id
	private String idFromNet;// id from net
	private String jobExpTitle;// 标题
	/**
	 * Start and end are raw longs, 0 when unset. Their order is not checked, so an end before the
	 * start is stored as given.
	 */
	private long jobExpStartDate;
	private long jobExpEndDate;
	private String jobExpContent;
	private String resumeId;// 对应简历Id
	/**
	 * Holds the same value as Jobhunter.openId for the owner.
	 */
	private String userOpenId;// jobhunter 表的openId


	/**
	 * 获取id
	 * 
	 * @return 返回id
	 */
	public int getId()
	{
		return id;
	}


	/**
	 * 设置id
	 * 
	 * @param id
	 *            设置 id
	 */
	public void setId(int id)
	{
		this.id = id;
	}


	/**
	 * 获取idFromNet
	 * 
	 * @return 返回idFromNet
	 */
	public String getIdFromNet()
	{
		return idFromNet;
	}


	/**
	 * 设置idFromNet
	 * 
	 * @param idFromNet
	 *            设置 idFromNet
	 */
	public void setIdFromNet(String idFromNet)
	{
		this.idFromNet = idFromNet;
	}


	/**
	 * 获取jobExpTitle
	 * 
	 * @return 返回jobExpTitle
	 */
	public String getJobExpTitle()
	{
		return jobExpTitle;
	}


	/**
	 * 设置jobExpTitle
	 * 
	 * @param jobExpTitle
	 *            设置 jobExpTitle
	 */
	public void setJobExpTitle(String jobExpTitle)
	{
		this.jobExpTitle = jobExpTitle;
	}


	/**
	 * 获取jobExpStartDate
	 * 
	 * @return 返回jobExpStartDate
	 */
	public long getJobExpStartDate()
	{
		return jobExpStartDate;
	}


	/**
	 * 设置jobExpStartDate
	 * 
	 * @param jobExpStartDate
	 *            设置 jobExpStartDate
	 */
	public void setJobExpStartDate(long jobExpStartDate)
	{
		this.jobExpStartDate = jobExpStartDate;
	}


	/**
	 * 获取jobExpEndDate
	 * 
	 * @return 返回jobExpEndDate
	 */
	public long getJobExpEndDate()
	{
		return jobExpEndDate;
	}


	/**
	 * 设置jobExpEndDate
	 * 
	 * @param jobExpEndDate
	 *            设置 jobExpEndDate
	 */
	public void setJobExpEndDate(long jobExpEndDate)
	{
		this.jobExpEndDate = jobExpEndDate;
	}


	/**
	 * 获取jobExpContent
	 * 
	 * @return 返回jobExpContent
	 */
	public String getJobExpContent()
	{
		return jobExpContent;
	}


	/**
	 * 设置jobExpContent
	 * 
	 * @param jobExpContent
	 *            设置 jobExpContent
	 */
	public void setJobExpContent(String jobExpContent)
	{
		this.jobExpContent = jobExpContent;
	}


	/**
	 * 获取resumeId
	 * 
	 * @return 返回resumeId
	 */
	public String getResumeId()
	{
		return resumeId;
	}


	/**
	 * 设置resumeId
	 * 
	 * @param resumeId
	 *            设置 resumeId
	 */
	public void setResumeId(String resumeId)
	{
		this.resumeId = resumeId;
	}


	/**
	 * 获取userOpenId
	 * 
	 * @return 返回userOpenId
	 */
	public String getUserOpenId()
	{
		return userOpenId;
	}


	/**
	 * 设置userOpenId
	 * 
	 * @param userOpenId
	 *            设置 userOpenId
	 */
	public void setUserOpenId(String userOpenId)
	{
		this.userOpenId = userOpenId;
	}
}
