/*
 * A live lecture, passed whole as a Serializable intent extra.
 */
package com.solvito.tiku.live;

import java.io.Serializable;

/**
 * A live lecture.
 */
public class LivePlayInfo implements Serializable {
	public String ShortSlogan;

	public String getShortSlogan() {
		return ShortSlogan;
	}
}
