package com.solvito.tiku.info;

import java.io.Serializable;

/**
 * A mock exam of the user's subject.
 */
public class MoKaoInfo implements Serializable {
	// When the mock exam begins, in seconds.
	public long BeginDate;
}
