/*
 * Pairs a suit index with a card number, both set by the constructor and public, so callers may
 * change them later.
 */
package com.dalvaro.netlibrary.entity;

public class CardProperty {
	
	public int cardSuit;//12種花色
	public int cardNum;//0-11/jokerA/jokerB
	
	public CardProperty(int cardSuit, int cardNum) {
		this.cardSuit = cardSuit;	
		this.cardNum = cardNum;	
	}
}
