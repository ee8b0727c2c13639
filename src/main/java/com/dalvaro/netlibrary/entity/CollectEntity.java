/*
 * Holds one collection record: which run was collected for which user, with its title, collection
 * date and score, all kept as unparsed strings.
 */
package com.dalvaro.netlibrary.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Makes XStream use xml as this class's element name, and by default field names such as
 * game_exec_id as child element names, so renaming a field changes the XML expected.
 */
@XStreamAlias("xml")
public class CollectEntity {
	private String collection_id;
	private String target_user_id;
	private String game_exec_id;
	private String title;
	private String collect_date;
	private String speed;
	
	
	
	public String getCollect_date() {
		return collect_date;
	}
	public String getCollection_id() {
		return collection_id;
	}
	public String getGame_exec_id() {
		return game_exec_id;
	}
	public String getSpeed() {
		return speed;
	}
	public String getTarget_user_id() {
		return target_user_id;
	}
	public String getTitle() {
		return title;
	}
	public void setCollect_date(String collect_date) {
		this.collect_date = collect_date;
	}
	public void setCollection_id(String collection_id) {
		this.collection_id = collection_id;
	}
	public void setGame_exec_id(String game_exec_id) {
		this.game_exec_id = game_exec_id;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public void setTarget_user_id(String target_user_id) {
		this.target_user_id = target_user_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
