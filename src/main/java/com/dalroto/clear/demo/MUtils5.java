/*
 * Turns a millisecond count into a countdown string by peeling it into days, hours, minutes,
 * seconds and hundredths with division and remainder. Each unit is zero-padded to two digits, and
 * the day count is prefixed only once the duration reaches a full day. The nested branches cover
 * every mix of zero and non-zero units, and each path assigns all four string parts before they
 * are joined. The method keeps no state, so concurrent calls do not affect each other.
 */
package com.dalroto.clear.demo;

/**
 * Holds one static method and no fields, so callers use it without creating an instance.
 */
public class MUtils5 {
	// Formats a duration in milliseconds as "[d天 ]HH:mm:ss:cc", cc being hundredths of a second
	public static String getCountDown(long time) {
		// Each of these ends up exactly two characters long, since every unit below a day is below
		// 100.
		String hh, mm, ss, mss;
		// The product 86,400,000 fits in an int and is widened to long for the comparison.
		// Durations of at least one day take this branch and return early with a day prefix.
		if (time >= 24 * 60 * 60 * 1000) {
			// 一天以上
			long dd = time / (24 * 60 * 60 * 1000);
			// Removing whole days leaves 0..86,399,999 ms. For example, 90,061,010 leaves
			// 3,661,010, which is at least one hour.
			if (time % (24 * 60 * 60 * 1000) >= (60 * 60 * 1000)) {
				// 1小时以上
				long h = (time % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
				// A single digit gets a leading zero, so 7 becomes "07" and 12 stays "12".
				if (h >= 10) {
					hh = "" + h;
				} else {
					hh = "0" + h;
				}
				// An hour divides a day evenly, so this remainder already excludes both the days
				// and the hours.
				if (time % (60 * 60 * 1000) >= (60 * 1000)) {
					// 一分以上
					long m = (time % (60 * 60 * 1000)) / (60 * 1000);
					if (m >= 10) {
						mm = "" + m;
					} else {
						mm = "0" + m;
					}
					// Taking time modulo a minute drops all larger units. In the example, 61,010
					// leaves 1,010, which is at least one second.
					if (time % (60 * 1000) >= (1000)) {
						// 1s以上
						long s = (time % (60 * 1000)) / 1000;
						if (s >= 10) {
							ss = "" + s;
						} else {
							ss = "0" + s;
						}
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							// A remainder of 0..9 ms is dropped and prints as "00", the same
							// result as padding a zero.
							mss = "00";
						}
					} else {
						ss = "00";
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					}
				} else {
					// Under one minute the field is fixed at "00", matching what padding a zero
					// would give.
					mm = "00";
					if (time % (60 * 1000) >= (1000)) {
						// 1s以上
						long s = (time % (60 * 1000)) / 1000;
						if (s >= 10) {
							ss = "" + s;
						} else {
							ss = "0" + s;
						}
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					} else {
						ss = "00";
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					}
				}
			} else {
				// The remainder after whole days is under an hour, so the hour field is "00" while
				// the day prefix still shows.
				hh = "00";
				if (time % (60 * 60 * 1000) >= (60 * 1000)) {
					// 一分以上
					long m = (time % (60 * 60 * 1000)) / (60 * 1000);
					if (m >= 10) {
						mm = "" + m;
					} else {
						mm = "0" + m;
					}
					if (time % (60 * 1000) >= (1000)) {
						// 1s以上
						long s = (time % (60 * 1000)) / 1000;
						if (s >= 10) {
							ss = "" + s;
						} else {
							ss = "0" + s;
						}
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					} else {
						ss = "00";
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					}
				} else {
					// This is the case of whole days plus under a minute, for example 1 day and
					// 5,450 ms.
					mm = "00";
					if (time % (60 * 1000) >= (1000)) {
						// 1s以上
						long s = (time % (60 * 1000)) / 1000;
						if (s >= 10) {
							ss = "" + s;
						} else {
							ss = "0" + s;
						}
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					} else {
						ss = "00";
						if (time % (1000) >= 10) {
							// 10毫秒以上
							long mms = (time % 1000) / 10;
							if (mms >= 10) {
								mss = mms + "";
							} else {
								mss = "0" + mms;
							}
						} else {
							mss = "00";
						}
					}
				}
			}
			// For 90,061,010 this gives "1天 01:01:01:01", with a space after the day marker.
			return "" + dd + "天 " + hh + ":" + mm + ":" + ss + ":" + mss;
		}
		// For 0 <= time < 86,400,000 the remainder equals time itself. A negative time yields
		// remainders of zero or below, which fail every threshold and print "00:00:00:00".
		if (time % (24 * 60 * 60 * 1000) >= (60 * 60 * 1000)) {
			// 1小时以上
			long h = (time % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
			if (h >= 10) {
				hh = "" + h;
			} else {
				hh = "0" + h;
			}
			if (time % (60 * 60 * 1000) >= (60 * 1000)) {
				// 一分以上
				long m = (time % (60 * 60 * 1000)) / (60 * 1000);
				if (m >= 10) {
					mm = "" + m;
				} else {
					mm = "0" + m;
				}
				if (time % (60 * 1000) >= (1000)) {
					// 1s以上
					long s = (time % (60 * 1000)) / 1000;
					if (s >= 10) {
						ss = "" + s;
					} else {
						ss = "0" + s;
					}
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				} else {
					ss = "00";
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				}
			} else {
				// Minutes are zero but hours are not, for example 3,605,000 ms, which gives
				// "01:00:05:00".
				mm = "00";
				if (time % (60 * 1000) >= (1000)) {
					// 1s以上
					long s = (time % (60 * 1000)) / 1000;
					if (s >= 10) {
						ss = "" + s;
					} else {
						ss = "0" + s;
					}
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				} else {
					ss = "00";
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				}
			}
		} else {
			// Under one hour the hour field stays "00" rather than being left out.
			hh = "00";
			if (time % (60 * 60 * 1000) >= (60 * 1000)) {
				// 一分以上
				long m = (time % (60 * 60 * 1000)) / (60 * 1000);
				if (m >= 10) {
					mm = "" + m;
				} else {
					mm = "0" + m;
				}
				if (time % (60 * 1000) >= (1000)) {
					// 1s以上
					long s = (time % (60 * 1000)) / 1000;
					if (s >= 10) {
						ss = "" + s;
					} else {
						ss = "0" + s;
					}
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				} else {
					ss = "00";
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				}
			} else {
				// The input is below one minute here, so only seconds and hundredths can be
				// non-zero.
				mm = "00";
				if (time % (60 * 1000) >= (1000)) {
					// 1s以上
					long s = (time % (60 * 1000)) / 1000;
					if (s >= 10) {
						ss = "" + s;
					} else {
						ss = "0" + s;
					}
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				} else {
					ss = "00";
					if (time % (1000) >= 10) {
						// 10毫秒以上
						long mms = (time % 1000) / 10;
						if (mms >= 10) {
							mss = mms + "";
						} else {
							mss = "0" + mms;
						}
					} else {
						mss = "00";
					}
				}
			}
		}
		// For 3,725,450 ms this traces 1 h, then 2 min from 125,450, then 5 s from 5,450, then 45
		// hundredths from 450, giving "01:02:05:45".
		return "" + hh + ":" + mm + ":" + ss + ":" + mss;
	}
}
