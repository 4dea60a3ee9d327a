package com.melvetro.ent.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * One row of table bee_jobhunter. Fields other than id map by their own names. Unlike JobExp, this
 * class is not Serializable, so it cannot travel in an Intent or Bundle as a Serializable extra.
 */
@Table(name="bee_jobhunter")
public class Jobhunter
{
	/**
	 * Local storage key only. The person is identified by openId and the resume by resumeId.
	 */
	@Id(column="id")
	private int id;// 数据库存储id
	private String resumeId;// 简历ID
	private String avatarUrl;// 头像
	private String name;// 姓名
	/**
	 * The flags mix types. isInTalentPool and isInFriendList are int, but isFree is a String, so
	 * check each one on its own terms.
	 */
	private int isInTalentPool;// 是否在人才库
	private String sex;// 性别
	private String phone;// 电话
	private String career;// 当前职业
	private String skills;// 专业技能
	private String freeTime;// 空闲时间
	private String isFree;// 是否能随叫随到
	private String healthcert;// 健康证
	/**
	 * Raw long with no unit fixed here. It is 0 when unset, and toString prints it unformatted.
	 */
	private long birthday;// 生日
	/**
	 * Height is kept as text and needs parsing for any numeric comparison.
	 */
	private String myHeight;// 身高
	private String myVideo;// 简历视频
	private String motto;// 座右铭
	/**
	 * starLevel and authenticationStatus default to 0 when the data never set them.
	 */
	private int starLevel;// 星级
	private int authenticationStatus;// 审核状态
	/**
	 * JobExp.userOpenId points back to this value.
	 */
	private String openId;// 用户ID
	private String schoolName;// 学校名称
	private String schoolId;// 学校ID
	private String schoolYear;
	private String personalSigns;// 个性签名
	private String email;// 邮箱
	private String educationBackground;// 专业学历
	private String profession;// 职业
	private String interestWorks;// 擅长工种
	private int isInFriendList;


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
	 * @param data
	 *            设置 resumeId
	 */
	public void setResumeId(String data)
	{
		// The parameter is named data, but it always becomes resumeId.
		this.resumeId = data;
	}


	/**
	 * 获取name
	 * 
	 * @return 返回name
	 */
	public String getName()
	{
		return name;
	}


	/**
	 * 设置name
	 * 
	 * @param name
	 *            设置 name
	 */
	public void setName(String name)
	{
		this.name = name;
	}


	/**
	 * 获取isInTalentPool
	 * 
	 * @return 返回isInTalentPool
	 */
	public int getIsInTalentPool()
	{
		return isInTalentPool;
	}


	/**
	 * 设置isInTalentPool
	 * 
	 * @param isInTalentPool
	 *            设置 isInTalentPool
	 */
	public void setIsInTalentPool(int isInTalentPool)
	{
		this.isInTalentPool = isInTalentPool;
	}


	/**
	 * 获取sex
	 * 
	 * @return 返回sex
	 */
	public String getSex()
	{
		return sex;
	}


	/**
	 * 设置sex
	 * 
	 * @param sex
	 *            设置 sex
	 */
	public void setSex(String sex)
	{
		this.sex = sex;
	}


	/**
	 * 获取phone
	 * 
	 * @return 返回phone
	 */
	public String getPhone()
	{
		return phone;
	}


	/**
	 * 设置phone
	 * 
	 * @param phone
	 *            设置 phone
	 */
	public void setPhone(String phone)
	{
		this.phone = phone;
	}


	/**
	 * 获取career
	 * 
	 * @return 返回career
	 */
	public String getCareer()
	{
		return career;
	}


	/**
	 * 设置career
	 * 
	 * @param career
	 *            设置 career
	 */
	public void setCareer(String career)
	{
		this.career = career;
	}


	/**
	 * 获取skills
	 * 
	 * @return 返回skills
	 */
	public String getSkills()
	{
		return skills;
	}


	/**
	 * 设置skills
	 * 
	 * @param skills
	 *            设置 skills
	 */
	public void setSkills(String skills)
	{
		this.skills = skills;
	}


	/**
	 * 获取freeTime
	 * 
	 * @return 返回freeTime
	 */
	public String getFreeTime()
	{
		return freeTime;
	}


	/**
	 * 设置freeTime
	 * 
	 * @param freeTime
	 *            设置 freeTime
	 */
	public void setFreeTime(String freeTime)
	{
		this.freeTime = freeTime;
	}


	/**
	 * 获取isFree
	 * 
	 * @return 返回isFree
	 */
	public String getIsFree()
	{
		return isFree;
	}


	/**
	 * 设置isFree
	 * 
	 * @param isFree
	 *            设置 isFree
	 */
	public void setIsFree(String isFree)
	{
		this.isFree = isFree;
	}


	/**
	 * 获取healthcert
	 * 
	 * @return 返回healthcert
	 */
	public String getHealthcert()
	{
		return healthcert;
	}


	/**
	 * 设置healthcert
	 * 
	 * @param healthcert
	 *            设置 healthcert
	 */
	public void setHealthcert(String healthcert)
	{
		this.healthcert = healthcert;
	}


	/**
	 * 获取birthday
	 * 
	 * @return 返回birthday
	 */
	public long getBirthday()
	{
		return birthday;
	}


	/**
	 * 设置birthday
	 * 
	 * @param birthday
	 *            设置 birthday
	 */
	public void setBirthday(long birthday)
	{
		this.birthday = birthday;
	}


	/**
	 * 获取myHeight
	 * 
	 * @return 返回myHeight
	 */
	public String getMyHeight()
	{
		return myHeight;
	}


	/**
	 * 设置myHeight
	 * 
	 * @param myHeight
	 *            设置 myHeight
	 */
	public void setMyHeight(String myHeight)
	{
		this.myHeight = myHeight;
	}


	/**
	 * 获取myVideo
	 * 
	 * @return 返回myVideo
	 */
	public String getMyVideo()
	{
		return myVideo;
	}


	/**
	 * 设置myVideo
	 * 
	 * @param myVideo
	 *            设置 myVideo
	 */
	public void setMyVideo(String myVideo)
	{
		this.myVideo = myVideo;
	}


	/**
	 * 获取motto
	 * 
	 * @return 返回motto
	 */
	public String getMotto()
	{
		return motto;
	}


	/**
	 * 设置motto
	 * 
	 * @param motto
	 *            设置 motto
	 */
	public void setMotto(String motto)
	{
		this.motto = motto;
	}


	/**
	 * 获取starLevel
	 * 
	 * @return 返回starLevel
	 */
	public int getStarLevel()
	{
		return starLevel;
	}


	/**
	 * 设置starLevel
	 * 
	 * @param startLevel
	 *            设置 starLevel
	 */
	public void setStarLevel(int startLevel)
	{
		// The parameter startLevel is stored into starLevel.
		this.starLevel = startLevel;
	}


	/**
	 * 获取authenticationStatus
	 * 
	 * @return 返回authenticationStatus
	 */
	public int getAuthenticationStatus()
	{
		return authenticationStatus;
	}


	/**
	 * 设置authenticationStatus
	 * 
	 * @param authenticationStatus
	 *            设置 authenticationStatus
	 */
	public void setAuthenticationStatus(int authenticationStatus)
	{
		this.authenticationStatus = authenticationStatus;
	}


	/**
	 * 获取avatarUrl
	 * 
	 * @return 返回avatarUrl
	 */
	public String getAvatarUrl()
	{
		return avatarUrl;
	}


	/**
	 * 设置avatarUrl
	 * 
	 * @param avatarUrl
	 *            设置 avatarUrl
	 */
	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}


	/**
	 * 获取schoolName
	 * 
	 * @return 返回schoolName
	 */
	public String getSchoolName()
	{
		return schoolName;
	}


	/**
	 * 设置schoolName
	 * 
	 * @param schoolName
	 *            设置 schoolName
	 */
	public void setSchoolName(String schoolName)
	{
		this.schoolName = schoolName;
	}


	/**
	 * 获取schoolId
	 * 
	 * @return 返回schoolId
	 */
	public String getSchoolId()
	{
		return schoolId;
	}


	/**
	 * 设置schoolId
	 * 
	 * @param schoolId
	 *            设置 schoolId
	 */
	public void setSchoolId(String schoolId)
	{
		this.schoolId = schoolId;
	}


	/**
	 * 获取schoolYear
	 * 
	 * @return 返回schoolYear
	 */
	public String getSchoolYear()
	{
		return schoolYear;
	}


	/**
	 * 设置schoolYear
	 * 
	 * @param schoolYear
	 *            设置 schoolYear
	 */
	public void setSchoolYear(String schoolYear)
	{
		this.schoolYear = schoolYear;
	}


	/**
	 * 获取personalSigns
	 * 
	 * @return 返回personalSigns
	 */
	public String getPersonalSigns()
	{
		return personalSigns;
	}


	/**
	 * 设置personalSigns
	 * 
	 * @param personalSigns
	 *            设置 personalSigns
	 */
	public void setPersonalSigns(String personalSigns)
	{
		this.personalSigns = personalSigns;
	}


	/**
	 * 获取openId
	 * 
	 * @return 返回openId
	 */
	public String getOpenId()
	{
		return openId;
	}


	/**
	 * 设置openId
	 * 
	 * @param openId
	 *            设置 openId
	 */
	public void setOpenId(String openId)
	{
		this.openId = openId;
	}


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
	 * 获取educationBackground
	 * 
	 * @return 返回educationBackground
	 */
	public String getEducationBackground()
	{
		return educationBackground;
	}


	/**
	 * 设置educationBackground
	 * 
	 * @param educationBackground
	 *            设置 educationBackground
	 */
	public void setEducationBackground(String educationBackground)
	{
		this.educationBackground = educationBackground;
	}


	/**
	 * 获取profession
	 * 
	 * @return 返回profession
	 */
	public String getProfession()
	{
		return profession;
	}


	/**
	 * 设置profession
	 * 
	 * @param profession
	 *            设置 profession
	 */
	public void setProfession(String profession)
	{
		this.profession = profession;
	}


	/**
	 * 获取interestWorks
	 * 
	 * @return 返回interestWorks
	 */
	public String getInterestWorks()
	{
		return interestWorks;
	}


	/**
	 * 设置interestWorks
	 * 
	 * @param interestWorks
	 *            设置 interestWorks
	 */
	public void setInterestWorks(String interestWorks)
	{
		this.interestWorks = interestWorks;
	}


	public int getIsInFriendList()
	{
		return isInFriendList;
	}


	/**
	 * 设置isInFriendList
	 * 
	 * @param isInFriendList
	 *            设置 isInFriendList
	 */
	public void setIsInFriendList(int isInFriendList)
	{
		this.isInFriendList = isInFriendList;
	}


	/**
	 * Prints 16 fields. It leaves out id, resumeId, openId, phone, isInTalentPool, isFree,
	 * healthcert, myVideo, starLevel, authenticationStatus, personalSigns and isInFriendList.
	 * schoolName appears as "school" and interestWorks as "interestWork". freeTime comes last and
	 * has no trailing " / ". A new object prints "name = null / sex = null / ... birthday = 0 /
	 * email = null / freeTime = null".
	 */
	@Override
	public String toString()
	{
		String nameStr = "name = " + name + " / ";
		String sexStr = "sex = " + sex + " / ";
		String mottoStr = "motto = " + motto + " / ";
		String careerStr = "career = " + career + " / ";
		String skillsStr = "skills = " + skills + " / ";
		String interestWorkStr = "interestWork = " + interestWorks + " / ";
		String schoolNameStr = "school = " + schoolName + " / ";
		String schoolIdStr = "schoolId = " + schoolId + " / ";
		String schoolYearStr = "schoolYear = " + schoolYear + " / ";
		String educationBackgrouStr = "educationBackground = " + educationBackground + " / ";
		String professionStr = "profession = " + profession + " / ";
		String avatarUrlStr = "avatarUrl = " + avatarUrl + " / ";
		String myHeightStr = "myHeight = " + myHeight + " / ";
		String birthdayStr = "birthday = " + birthday + " / ";
		String emailStr = "email = " + email + " / ";
		String freeTimeStr = "freeTime = " + freeTime;
		return nameStr + sexStr + mottoStr + careerStr
				+ skillsStr + interestWorkStr + schoolNameStr
				+ schoolIdStr + schoolYearStr + educationBackgrouStr
				+ professionStr + avatarUrlStr
				+ myHeightStr + birthdayStr + emailStr + freeTimeStr;
	}


}
