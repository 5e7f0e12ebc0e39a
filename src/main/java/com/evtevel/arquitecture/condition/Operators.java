/*
 * Enumerates five comparison operator constants: GT, LT, EQ, GE and LE.
 */
package com.evtevel.arquitecture.condition;

public enum Operators {
	GT, LT, EQ, GE, LE
}
