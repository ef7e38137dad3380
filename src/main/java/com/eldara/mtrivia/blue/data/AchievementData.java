/*
 * Holds one achievement: a title, the numeric target a player's stat must reach, an optional
 * associate id string, a flag for whether the target is displayed, and an achieved flag that
 * starts false and changes only through setAchive.
 */
package com.eldara.mtrivia.blue.data;

public class AchievementData {
	private String title;
	private int target;
	private String associateId = null;
	
	private boolean showTarget;
	private boolean achieve;
	
	public AchievementData(String title, int target, String associateId, boolean showTarget) {
		this.title = title;
		this.target = target;
		this.associateId = associateId;
		this.showTarget = showTarget;
		achieve = false;
	}
	
	/**
	 * Leaves associateId null, unlike the four-argument constructor.
	 */
	public AchievementData(String title, int target, boolean showTarget) {
		this.title = title;
		this.target = target;
		this.showTarget = showTarget;
		achieve = false;
	}
	public void setAssociateId(String id) {
		this.associateId = id;
	}
	
	public void setAchive(boolean achive) {
		this.achieve = achive;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public int getTarget() {
		return this.target;
	}
	
	public String getAssociateId() {
		return this.associateId;
	}
	
	public boolean isAchieved() {
		return this.achieve;
	}
	
	public boolean isShowTarget() {
		return this.showTarget;
	}
}
