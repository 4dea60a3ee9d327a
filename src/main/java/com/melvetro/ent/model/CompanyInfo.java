package com.melvetro.ent.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * One row of table bee_company_info. Only id carries a column annotation; the other fields map by
 * their own names, so renaming a field changes its column. Every code-like field is kept as text,
 * such as "1", not as a number.
 */
@Table(name="bee_company_info")
public class CompanyInfo
{
	/**
	 * Local primary key. It is 0 until set or loaded, and it is unrelated to companyid.
	 */
	@Id(column="id")
	private int id;// 	编号
	/**
	 * Text identifier kept apart from the int id. The two need not match.
	 */
	private String companyid;// 	编号
	private String entname;// 	企业名称
	private String account;// 	登陆帐号
	private String openid;// 	openid
	private String password;// 	密码
	/**
	 * Stored as given. This class does not check that it is a well-formed URL.
	 */
	private String entLogoUrl;// 	企业LOGO URL
	private String type;// 	单位类型
	/**
	 * Kept as text. The 1 to 15 range in the comment is not checked anywhere in this class.
	 */
	private String entType;// 	企业类型(1 - 15)
	/**
	 * Same as entType: text, with the 1 to 7 range unchecked.
	 */
	private String entSize;// 	企业规模(1 - 7)
	private String entNote;// 	企业简介
	private String entIndustry;// 	企业行业
	private String entRegion;// 	企业所在地区
	private String entAddress;// 	企业地址
	private String linkman;// 	联系人
	/**
	 * Both phone fields are strings, so leading zeros, plus signs and separators survive as
	 * entered.
	 */
	private String linkmanphone;// 	联系人电话
	private String landphone;// 	固定电话
	private String email;// 	邮箱
	private String partment;// 	招聘部门
	private String position;// 	工作岗位
	/**
	 * There are two certificate slots with the same type, text and image layout. Code that reads
	 * one slot usually has to read the other too.
	 */
	private String certificates1Type;// 	认证信息类型
	private String certificates1Text;// 	认证信息的文字内容
	private String certificates1Img;// 	认证文件URL
	private String certificates2Type;// 	认证信息类型
	private String certificates2Text;// 	认证信息的文字内容
	private String certificates2Img;// 	认证文件URL
	private String auditorid;// 	审核人的ID
	private String auditorname;// 	审核人的姓名
	/**
	 * Times are plain text in whatever form they arrive. Nothing here parses or compares them.
	 */
	private String audittime;// 	审核时间
	private String auditnote;// 	审核备注
	/**
	 * The coordinates are strings and need parsing before any numeric use. The caller must handle
	 * null or a non-numeric value.
	 */
	private String locationx;// 	企业坐标X
	private String locationy;// 	企业坐标Y
	/**
	 * Compare as strings, for example "2".equals(st). A call such as st.equals(2) boxes an Integer
	 * and is always false.
	 */
	private String st;// 	账户当前状态（1:正常状态 2:注销 ）
	private String ctime;// 	创建时间
	private String utime;// 	修改时间
	private String publishid;// 	订单发布者的ID
	private String publishname;// 	订单发布者的姓名
	/**
	 * Codes are text, "1" or "2" as listed. infosource below follows the same pattern.
	 */
	private String belonging;// 	企业归属 （1 广告代言  2 见习基地）
	private String infosource;// 	信息来源(1：公办  2:民办)
	private String rcode;// 	内部编号
	/**
	 * "0" or "1" as text, not a boolean. null means it was never set.
	 */
	private String ismarketing;// 	是否为营销人员(0:否  1:是)
	/**
	 * Text code. The 0 to 5 range is not enforced.
	 */
	private String stars;// 	星级(0~5)
	private String legalpersonname;// 	法人姓名


	/**
	 * 获取id
	 * 
	 * @return 返回id
	 */
	public int getId()
	{
		// This is the int default 0 when never set or loaded.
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
	 * 获取编号
	 * 
	 * @return 返回编号
	 */
	public String getCompanyid()
	{
		return companyid;
	}


	/**
	 * 设置编号
	 * 
	 * @param companyid
	 *            设置 编号
	 */
	public void setCompanyid(String companyid)
	{
		this.companyid = companyid;
	}


	/**
	 * 获取企业名称
	 * 
	 * @return 返回企业名称
	 */
	public String getEntname()
	{
		return entname;
	}


	/**
	 * 设置企业名称
	 * 
	 * @param entname
	 *            设置 企业名称
	 */
	public void setEntname(String entname)
	{
		this.entname = entname;
	}


	/**
	 * 获取登陆帐号
	 * 
	 * @return 返回登陆帐号
	 */
	public String getAccount()
	{
		return account;
	}


	/**
	 * 设置登陆帐号
	 * 
	 * @param account
	 *            设置 登陆帐号
	 */
	public void setAccount(String account)
	{
		this.account = account;
	}


	/**
	 * 获取 openid
	 * 
	 * @return 返回 openid
	 */
	public String getOpenid()
	{
		return openid;
	}


	/**
	 * 设置 openid
	 * 
	 * @param openid
	 *            设置 openid
	 */
	public void setOpenid(String openid)
	{
		this.openid = openid;
	}


	/**
	 * 获取密码
	 * 
	 * @return 返回密码
	 */
	public String getPassword()
	{
		return password;
	}


	/**
	 * 设置密码
	 * 
	 * @param password
	 *            设置 密码
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}


	/**
	 * 获取企业LOGO URL
	 * 
	 * @return 返回企业LOGO URL
	 */
	public String getEntLogoUrl()
	{
		return entLogoUrl;
	}


	/**
	 * 设置企业LOGO URL
	 * 
	 * @param entLogoUrl
	 *            设置 企业LOGO URL
	 */
	public void setEntLogoUrl(String entLogoUrl)
	{
		this.entLogoUrl = entLogoUrl;
	}


	/**
	 * 获取单位类型
	 * 
	 * @return 返回单位类型
	 */
	public String getType()
	{
		return type;
	}


	/**
	 * 设置单位类型
	 * 
	 * @param type
	 *            设置 单位类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}


	/**
	 * 获取企业类型(1 - 15)
	 * 
	 * @return 返回企业类型(1 - 15)
	 */
	public String getEntType()
	{
		return entType;
	}


	/**
	 * 设置企业类型(1 - 15)
	 * 
	 * @param entType
	 *            设置 企业类型(1 - 15)
	 */
	public void setEntType(String entType)
	{
		// Stores any string, including null or a value outside 1 to 15.
		this.entType = entType;
	}


	/**
	 * 获取企业规模(1 - 7)
	 * 
	 * @return 返回企业规模(1 - 7)
	 */
	public String getEntSize()
	{
		return entSize;
	}


	/**
	 * 设置企业规模(1 - 7)
	 * 
	 * @param entSize
	 *            设置 企业规模(1 - 7)
	 */
	public void setEntSize(String entSize)
	{
		// Stores any string. No check against the 1 to 7 range.
		this.entSize = entSize;
	}


	/**
	 * 获取企业简介
	 * 
	 * @return 返回企业简介
	 */
	public String getEntNote()
	{
		return entNote;
	}


	/**
	 * 设置企业简介
	 * 
	 * @param entNote
	 *            设置 企业简介
	 */
	public void setEntNote(String entNote)
	{
		this.entNote = entNote;
	}


	/**
	 * 获取企业行业
	 * 
	 * @return 返回企业行业
	 */
	public String getEntIndustry()
	{
		return entIndustry;
	}


	/**
	 * 设置企业行业
	 * 
	 * @param entIndustry
	 *            设置 企业行业
	 */
	public void setEntIndustry(String entIndustry)
	{
		this.entIndustry = entIndustry;
	}


	/**
	 * 获取企业所在地区
	 * 
	 * @return 返回企业所在地区
	 */
	public String getEntRegion()
	{
		return entRegion;
	}


	/**
	 * 设置企业所在地区
	 * 
	 * @param entRegion
	 *            设置 企业所在地区
	 */
	public void setEntRegion(String entRegion)
	{
		this.entRegion = entRegion;
	}


	/**
	 * 获取企业地址
	 * 
	 * @return 返回企业地址
	 */
	public String getEntAddress()
	{
		return entAddress;
	}


	/**
	 * 设置企业地址
	 * 
	 * @param entAddress
	 *            设置 企业地址
	 */
	public void setEntAddress(String entAddress)
	{
		this.entAddress = entAddress;
	}


	/**
	 * 获取联系人
	 * 
	 * @return 返回联系人
	 */
	public String getLinkman()
	{
		return linkman;
	}


	/**
	 * 设置联系人
	 * 
	 * @param linkman
	 *            设置 联系人
	 */
	public void setLinkman(String linkman)
	{
		this.linkman = linkman;
	}


	/**
	 * 获取联系人电话
	 * 
	 * @return 返回联系人电话
	 */
	public String getLinkmanphone()
	{
		return linkmanphone;
	}


	/**
	 * 设置联系人电话
	 * 
	 * @param linkmanphone
	 *            设置 联系人电话
	 */
	public void setLinkmanphone(String linkmanphone)
	{
		this.linkmanphone = linkmanphone;
	}


	/**
	 * 获取固定电话
	 * 
	 * @return 返回固定电话
	 */
	public String getLandphone()
	{
		return landphone;
	}


	/**
	 * 设置固定电话
	 * 
	 * @param landphone
	 *            设置 固定电话
	 */
	public void setLandphone(String landphone)
	{
		this.landphone = landphone;
	}



	/**
	 * 获取邮箱
	 * 
	 * @return 返回邮箱
	 */
	public String getEmail()
	{
		return email;
	}


	/**
	 * 设置邮箱
	 * 
	 * @param email
	 *            设置 邮箱
	 */
	public void setEmail(String email)
	{
		this.email = email;
	}


	/**
	 * 获取招聘部门
	 * 
	 * @return 返回招聘部门
	 */
	public String getPartment()
	{
		return partment;
	}


	/**
	 * 设置招聘部门
	 * 
	 * @param partment
	 *            设置 招聘部门
	 */
	public void setPartment(String partment)
	{
		this.partment = partment;
	}


	/**
	 * 获取工作岗位
	 * 
	 * @return 返回工作岗位
	 */
	public String getPosition()
	{
		return position;
	}


	/**
	 * 设置工作岗位
	 * 
	 * @param position
	 *            设置 工作岗位
	 */
	public void setPosition(String position)
	{
		this.position = position;
	}


	/**
	 * 获取认证信息类型
	 * 
	 * @return 返回认证信息类型
	 */
	public String getCertificates1Type()
	{
		return certificates1Type;
	}


	/**
	 * 设置认证信息类型
	 * 
	 * @param certificates1Type
	 *            设置 认证信息类型
	 */
	public void setCertificates1Type(String certificates1Type)
	{
		this.certificates1Type = certificates1Type;
	}


	/**
	 * 获取认证信息的文字内容
	 * 
	 * @return 返回认证信息的文字内容
	 */
	public String getCertificates1Text()
	{
		return certificates1Text;
	}


	/**
	 * 设置认证信息的文字内容
	 * 
	 * @param certificates1Text
	 *            设置 认证信息的文字内容
	 */
	public void setCertificates1Text(String certificates1Text)
	{
		this.certificates1Text = certificates1Text;
	}


	/**
	 * 获取认证文件URL
	 * 
	 * @return 返回认证文件URL
	 */
	public String getCertificates1Img()
	{
		return certificates1Img;
	}


	/**
	 * 设置认证文件URL
	 * 
	 * @param certificates1Img
	 *            设置 认证文件URL
	 */
	public void setCertificates1Img(String certificates1Img)
	{
		this.certificates1Img = certificates1Img;
	}


	/**
	 * 获取认证信息类型
	 * 
	 * @return 返回认证信息类型
	 */
	public String getCertificates2Type()
	{
		return certificates2Type;
	}


	/**
	 * 设置认证信息类型
	 * 
	 * @param certificates2Type
	 *            设置 认证信息类型
	 */
	public void setCertificates2Type(String certificates2Type)
	{
		this.certificates2Type = certificates2Type;
	}


	/**
	 * 获取认证信息的文字内容
	 * 
	 * @return 返回认证信息的文字内容
	 */
	public String getCertificates2Text()
	{
		return certificates2Text;
	}


	/**
	 * 设置认证信息的文字内容
	 * 
	 * @param certificates2Text
	 *            设置 认证信息的文字内容
	 */
	public void setCertificates2Text(String certificates2Text)
	{
		this.certificates2Text = certificates2Text;
	}


	/**
	 * 获取认证文件URL
	 * 
	 * @return 返回认证文件URL
	 */
	public String getCertificates2Img()
	{
		return certificates2Img;
	}


	/**
	 * 设置认证文件URL
	 * 
	 * @param certificates2Img
	 *            设置 认证文件URL
	 */
	public void setCertificates2Img(String certificates2Img)
	{
		this.certificates2Img = certificates2Img;
	}


	/**
	 * 获取审核人的ID
	 * 
	 * @return 返回审核人的ID
	 */
	public String getAuditorid()
	{
		return auditorid;
	}


	/**
	 * 设置审核人的ID
	 * 
	 * @param auditorid
	 *            设置 审核人的ID
	 */
	public void setAuditorid(String auditorid)
	{
		this.auditorid = auditorid;
	}


	/**
	 * 获取审核人的姓名
	 * 
	 * @return 返回审核人的姓名
	 */
	public String getAuditorname()
	{
		return auditorname;
	}


	/**
	 * 设置审核人的姓名
	 * 
	 * @param auditorname
	 *            设置 审核人的姓名
	 */
	public void setAuditorname(String auditorname)
	{
		this.auditorname = auditorname;
	}


	/**
	 * 获取审核时间
	 * 
	 * @return 返回审核时间
	 */
	public String getAudittime()
	{
		return audittime;
	}


	/**
	 * 设置审核时间
	 * 
	 * @param audittime
	 *            设置 审核时间
	 */
	public void setAudittime(String audittime)
	{
		this.audittime = audittime;
	}


	/**
	 * 获取审核备注
	 * 
	 * @return 返回审核备注
	 */
	public String getAuditnote()
	{
		return auditnote;
	}


	/**
	 * 设置审核备注
	 * 
	 * @param auditnote
	 *            设置 审核备注
	 */
	public void setAuditnote(String auditnote)
	{
		this.auditnote = auditnote;
	}


	/**
	 * 获取企业坐标X
	 * 
	 * @return 返回企业坐标X
	 */
	public String getLocationx()
	{
		return locationx;
	}


	/**
	 * 设置企业坐标X
	 * 
	 * @param locationx
	 *            设置 企业坐标X
	 */
	public void setLocationx(String locationx)
	{
		this.locationx = locationx;
	}


	/**
	 * 获取企业坐标Y
	 * 
	 * @return 返回企业坐标Y
	 */
	public String getLocationy()
	{
		return locationy;
	}


	/**
	 * 设置企业坐标Y
	 * 
	 * @param locationy
	 *            设置 企业坐标Y
	 */
	public void setLocationy(String locationy)
	{
		this.locationy = locationy;
	}


	/**
	 * 获取账户当前状态（1:正常状态 2:注销 ）
	 * 
	 * @return 返回账户当前状态（1:正常状态 2:注销 ）
	 */
	public String getSt()
	{
		return st;
	}


	/**
	 * 设置账户当前状态（1:正常状态 2:注销 ）
	 * 
	 * @param st
	 *            设置 账户当前状态（1:正常状态 2:注销 ）
	 */
	public void setSt(String st)
	{
		// Any string is accepted, not only "1" or "2".
		this.st = st;
	}


	/**
	 * 获取创建时间
	 * 
	 * @return 返回创建时间
	 */
	public String getCtime()
	{
		return ctime;
	}


	/**
	 * 设置创建时间
	 * 
	 * @param ctime
	 *            设置 创建时间
	 */
	public void setCtime(String ctime)
	{
		this.ctime = ctime;
	}


	/**
	 * 获取修改时间
	 * 
	 * @return 返回修改时间
	 */
	public String getUtime()
	{
		return utime;
	}


	/**
	 * 设置修改时间
	 * 
	 * @param utime
	 *            设置 修改时间
	 */
	public void setUtime(String utime)
	{
		this.utime = utime;
	}


	/**
	 * 获取订单发布者的ID
	 * 
	 * @return 返回订单发布者的ID
	 */
	public String getPublishid()
	{
		return publishid;
	}


	/**
	 * 设置订单发布者的ID
	 * 
	 * @param publishid
	 *            设置 订单发布者的ID
	 */
	public void setPublishid(String publishid)
	{
		this.publishid = publishid;
	}


	/**
	 * 获取publishname
	 * 
	 * @return 返回publishname
	 */
	public String getPublishname()
	{
		return publishname;
	}


	/**
	 * 设置publishname
	 * 
	 * @param publishname
	 *            设置 publishname
	 */
	public void setPublishname(String publishname)
	{
		this.publishname = publishname;
	}
	
	/**
	 * 获取企业归属
	 * 
	 * @return 返回企业归属
	 */
	public String getBelonging()
	{
		return belonging;
	}


	/**
	 * 设置企业归属
	 * 
	 * @param belonging
	 *            设置 企业归属
	 */
	public void setBelonging(String belonging)
	{
		this.belonging = belonging;
	}
	
	
	/**
	 * 获取企业信息来源
	 * 
	 * @return 返回企业信息来源
	 */
	public String getInfosource()
	{
		return infosource;
	}


	/**
	 * 设置企业信息来源
	 * 
	 * @param infosource
	 *            设置 企业信息来源
	 */
	public void setInfosource(String infosource)
	{
		this.infosource = infosource;
	}
	
	/**
	 * 获取内部编号
	 * 
	 * @return 返回内部编号
	 */
	public String getRcode()
	{
		return rcode;
	}


	/**
	 * 设置内部编号
	 * 
	 * @param rcode
	 *            设置 内部编号
	 */
	public void setRcode(String rcode)
	{
		this.rcode = rcode;
	}
	
	/**
	 * 获取是否为营销人员
	 * 
	 * @return 返回是否为营销人员
	 */
	public String getIsmarketing()
	{
		return ismarketing;
	}


	/**
	 * 设置是否为营销人员
	 * 
	 * @param ismarketing
	 *            设置 是否为营销人员
	 */
	public void setIsmarketing(String ismarketing)
	{
		this.ismarketing = ismarketing;
	}
	
	/**
	 * 获取星级
	 * 
	 * @return 返回星级
	 */
	public String getStars()
	{
		return stars;
	}


	/**
	 * 设置星级
	 * 
	 * @param stars
	 *            设置 星级
	 */
	public void setStars(String stars)
	{
		// Any string is accepted, not only "0" to "5".
		this.stars = stars;
	}
	
	/**
	 * 获取法人
	 * 
	 * @return 返回法人
	 */
	public String getLegalpersonname()
	{
		return legalpersonname;
	}


	/**
	 * 设置法人
	 * 
	 * @param legalpersonname
	 *            设置 法人
	 */
	public void setLegalpersonname(String legalpersonname)
	{
		this.legalpersonname = legalpersonname;
	}
	


	/**
	 * Debug text for a subset of fields, companyid through certificates2Img. position, the audit,
	 * location, status, time and publisher fields, and everything declared after them are left
	 * out. Every part, the last included, ends with " / ", and a null field prints as "null". For
	 * example, with only entname set to "A" the output starts "companyid = null / entname = A /
	 * account = null / ".
	 */
	@Override
	public String toString()
	{
		String companyIdStr = "companyid = " + companyid + " / ";
		String entnameStr = "entname = " + entname + " / ";
		String accountStr = "account = " + account + " / ";
		String openidStr = "openid = " + openid + " / ";
		String passwordStr = "password = " + password + " / ";
		String entLogoUrlStr = "entLogoUrl = " + entLogoUrl + " / ";
		String typeStr = "type = " + type + " / ";
		// entIndustry is printed before entType and entSize, not in declaration order.
		String entIndustryStr = "entIndustry = " + entIndustry + " / ";
		String entTypeStr = "entType = " + entType + " / ";
		String entSizeStr = "entSize = " + entSize + " / ";
		String entNoteStr = "entNote = " + entNote + " / ";
		String entRegionStr = "entRegion = " + entRegion + " / ";
		String entAddressStr = "entAddress = " + entAddress + " / ";
		String linkmanStr = "linkman = " + linkman + " / ";
		String linkmanphoneStr = "linkmanphone = " + linkmanphone + " / ";
		String landphoneStr = "landphone = " + landphone + " / ";
		String emailStr = "email = " + email + " / ";
		// partment appears under the label "group", so search log output for that word.
		String partmentStr = "group = " + partment + " / ";
		String certificates1TypeStr = "certificates1Type = " + certificates1Type + " / ";
		String certificates1TextStr = "certificates1Text = " + certificates1Text + " / ";
		String certificates1ImgStr = "certificates1Img = " + certificates1Img + " / ";
		String certificates2TypeStr = "certificates2Type = " + certificates2Type + " / ";
		String certificates2TextStr = "certificates2Text = " + certificates2Text + " / ";
		String certificates2ImgStr = "certificates2Img = " + certificates2Img + " / ";
		return companyIdStr + entnameStr + accountStr + openidStr + passwordStr
				+ entLogoUrlStr + typeStr + entIndustryStr + entTypeStr
				+ entSizeStr + entNoteStr + entRegionStr + entAddressStr
				+ linkmanStr + linkmanphoneStr + landphoneStr + emailStr
				+ partmentStr + certificates1TypeStr + certificates1TextStr
				+ certificates1ImgStr + certificates2TypeStr + certificates2TextStr
				+ certificates2ImgStr;
	}


}
