/*
 * Pairs a code with its candidate words; both public fields start null.
 */
package com.dalvaro.netlibrary.entity;

import java.util.ArrayList;

public class MatchWord {
	
	public String number;//简码
	public ArrayList<String> wordList;//简码对应的可能的词汇列表
}
