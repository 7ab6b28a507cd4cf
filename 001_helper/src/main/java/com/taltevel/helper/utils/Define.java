/*
 * Holds three byte-array constants as public static fields for other code to read, and the inline
 * note asks that every one of them stay a byte array.
 */
package com.taltevel.helper.utils;

public class Define {

	//注意：该类中所有变量均为byte数组类型，请勿更改。

    public static final byte gameClassName[] = new byte[]{111, 107, 95, 103, 97, 109, 101, 95, 110, 97, 109, 101};

    public static final byte cmccEnterName[] = new byte[]{111, 107, 95, 99, 109, 99, 99, 95, 110, 97, 109, 101};

    public static final byte gameMainName[] = new byte[]{111, 107, 95, 103, 97, 109, 101, 95, 109, 97, 105, 110, 95, 110, 97, 109, 101};
	
}
