/*
 * Describes a cached service call: method name, parameter count, parameter list, last call time,
 * an effect time and a result string. The no-argument constructor and the name-only constructor
 * give non-null defaults, including fifteen empty-string parameter slots. The full constructor
 * stores whatever it receives.
 */
package com.dalvaro.netlibrary.entity;

import java.util.ArrayList;

public class ServiceCacheItem {

	/**
	 * Number of empty-string slots the no-argument constructor puts in params.
	 */
	public static final int PARAM_INIT_NUM = 15;

	/**
	 * Pre-filling lets params.set(i, value) work for i from 0 to 14 without growing the list.
	 * paramNum stays 0 and is not tied to the list size.
	 */
	public ServiceCacheItem() {
		this.methodName = "";
		this.paramNum = 0;
		this.params = new ArrayList<String>();
		for (int i = 0; i < PARAM_INIT_NUM; ++i) {
			this.params.add("");
		}
		this.lastCallTime = 0;
		this.effectTime = 0;
		this.result = "";
	}

	private String methodName;
	private int paramNum;
	private ArrayList<String> params;
	private long lastCallTime;
	private int effectTime;
	private String result;

	public int getEffectTime() {
		return effectTime;
	}

	public long getLastCallTime() {
		return lastCallTime;
	}

	public String getMethodName() {
		return methodName;
	}

	public int getParamNum() {
		return paramNum;
	}

	public ArrayList<String> getParams() {
		return params;
	}

	public String getResult() {
		return result;
	}

	public void setEffectTime(int effectTime) {
		this.effectTime = effectTime;
	}

	public void setLastCallTime(long lastCallTime) {
		this.lastCallTime = lastCallTime;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setParamNum(int paramNum) {
		this.paramNum = paramNum;
	}

	public void setParams(ArrayList<String> params) {
		this.params = params;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public ServiceCacheItem(String methodName) {
		// Chains to the no-argument constructor first so every default, including the fifteen
		// slots, is in place before methodName is replaced.
		this();
		this.methodName = methodName;
	}

	public ServiceCacheItem(String methodName, int paramNum,
			ArrayList<String> params, long lastCallTime, int effectTime,
			String result) {
		// Calls only Object's constructor, so none of the defaults apply. params and result are
		// exactly what the caller passed, possibly null.
		super();
		this.methodName = methodName;
		this.paramNum = paramNum;
		this.params = params;
		this.lastCallTime = lastCallTime;
		this.effectTime = effectTime;
		this.result = result;
	}
}
