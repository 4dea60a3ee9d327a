/*
 * Holds one selectable option: a type code from the constants below, the text shown to the user
 * and the value sent in requests. equals and hashCode both use all three fields, so options can be
 * matched or de-duplicated in hash-based collections.
 */
package com.melvetro.ent.model;

public class OptionModel
{
	// 职位简介相关的选项
	public static final int TYPE_CHOOSE_JOBTYPE = 8;// 职位类型
	public static final int TYPE_CHOOSE_PAY_PERIOD = 9;// 结算期限
	public static final int TYPE_ORDER_WORK_TIME = 10;// 用工时间
	public static final int TYPE_CHOOSE_ENT_TYPE = 11;// 企业类型
	public static final int TYPE_CHOOSE_HEALTH_CER = 12;// 健康证
	public static final int TYPE_CHOOSE_JOBSIGN = 13;// 职位标签--擅长工种
	public static final int TYPE_CHOOSE_WORK_AREA = 14;// 招聘岗位
	// 人才库搜索项
	public static final int TYPE_SEARCH_TALENT_SEX = 2;// 性别
	public static final int TYPE_SEARCH_TALENT_HEIGHT = 3;// 身高
	public static final int TYPE_SEARCH_TALENT_VIDEO = 4;// 有无视频
	public static final int TYPE_SEARCH_TALENT_JOBTYPE = 5;// 职位类型
	public static final int TYPE_CHOOSE_TIME = 6;// 期望用工时间
	// 修改企业信息项
	public static final int TYPE_BUSINESS_OF_COMPANY = 1;// 经营范围
	/**
	 * Across all three groups the constants take the values 1 to 14 with none repeated, so the
	 * type value alone tells which list an option comes from.
	 */
	public static final int TYPE_CHOOSE_WORK_TYPE = 7;// 擅长工种
	private int type;// 类型
	private String disContent;// 用来显示的内容
	private String requestValue;// 请求值


	public String getDisContent()
	{
		return disContent;
	}


	public void setDisContent(String disContent)
	{
		this.disContent = disContent;
	}


	public String getRequestValue()
	{
		return requestValue;
	}


	public void setRequestValue(String requestValue)
	{
		this.requestValue = requestValue;
	}


	public int getType()
	{
		return type;
	}


	public void setType(int type)
	{
		this.type = type;
	}


	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		// Subclasses also pass this check and are compared on the same three fields.
		if (o == null || !(o instanceof OptionModel))
		{
			return false;
		}
		OptionModel optionModel = (OptionModel) o;
		if (optionModel.disContent.equals(disContent)
				&& optionModel.requestValue.equals(requestValue)
				&& optionModel.type == type)
		{
			result = true;
		}
		return result;
	}


	@Override
	public int hashCode()
	{
		// Starts from type and folds in each string with multiplier 31, counting null as 0; e.g.
		// type 2 with both strings null gives (31*2)*31 = 1922.
		int result = type;
		result = 31 * result + (disContent == null ? 0 : disContent.hashCode());
		result = 31 * result + (requestValue == null ? 0 : requestValue.hashCode());
		return result;
	}


	@Override
	public String toString()
	{
		return "OptionModel [disContent=" + disContent + ", requestValue="
				+ requestValue + ", type=" + type + "]";
	}


}
