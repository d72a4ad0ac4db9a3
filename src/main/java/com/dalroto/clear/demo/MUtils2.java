/*
 * Converts a millisecond duration into countdown text: "D天 HH:MM:SS:CC" once it reaches a full
 * day, otherwise "HH:MM:SS:CC", with CC being hundredths of a second. A single static method works
 * from the largest unit down to hours, minutes, seconds and hundredths. Each step takes a quotient
 * for its field and then replaces the running value with the modulo remainder for the next unit.
 * Fields below their unit threshold are set to "00" directly, all fields but the day count are
 * two-digit padded, and nothing is stored between calls.
 */
package com.dalroto.clear.demo;

public class MUtils2 {
    /**
     * The parameter doubles as the running remainder, shrinking at each unit. Zero and negative
     * inputs reach none of the thresholds and return "00:00:00:00"; 3,725,050 returns
     * "01:02:05:05".
     */
    public static String getCountDown(long time) {
        String hh;
        String mm;
        String ss;
        // Despite the name this is the hundredths field: leftover milliseconds divided by 10,
        // giving "00" to "99".
        String msMm;

        // Declared final and assigned once on each of the two outer branches, so the compiler
        // requires both to set it before the return.
        final String tips;

        // 天
        if (time >= 24 * 60 * 60 * 1000) {
            // Whole days as a long, unbounded and unpadded; 180,000,000 ms gives 2 days with
            // 7,200,000 ms carried into the hour step.
            long day = time / (24 * 60 * 60 * 1000);

            // Removing whole days caps the remainder below 86,400,000, which keeps the hour below
            // 24 and the later int casts in range.
            time = time % (24 * 60 * 60 * 1000);
            if (time >= 60 * 60 * 1000) {
                // 小时
                int hour = (int) (time / (60 * 60 * 1000));
                // The hour is at least 1 on this path, so the "0" prefix applies to 1 through 9
                // and values 10 to 23 print as is.
                if (hour >= 10) {
                    hh = hour + "";
                } else {
                    hh = "0" + hour;
                }
                // 分钟
                time = time % (60 * 60 * 1000);
                // Continuing the two-day example, 7,200,000 ms is exactly 2 hours, so the
                // remainder here is 0 and minutes fall to the "00" branch.
                if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    if (minute >= 10) {
                        mm = minute + "";
                    } else {
                        mm = "0" + minute;
                    }

                    //秒
                    time = time % (60 * 1000);
                    // The remainder is below one minute, so the second is 0 to 59 and fits two
                    // characters after padding.
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        // Fewer than 10 ms left means no whole hundredth, so the field is "00"
                        // rather than a rounded value.
                        if (time >= 10) {
                            // Truncating division: 50 ms becomes 5 and prints "05", while 59 ms
                            // would also print "05".
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        // No whole second left, so seconds print "00"; the following modulo by
                        // 1000 keeps the same value because it is already smaller.
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                } else {
                    // The hour's remainder is under a minute, so minutes are "00" and the next
                    // modulo by 60,000 is a no-op.
                    mm = "00";
                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        // Both minutes and seconds are "00" here; only the hundredths reflect the
                        // last 0 to 999 ms.
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                }

            } else {
                // Under an hour after the days, so the hour is "00"; the modulo by 3,600,000 then
                // changes nothing and the same minute, second and hundredth steps follow.
                hh = "00";
                // 分钟
                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    if (minute >= 10) {
                        mm = minute + "";
                    } else {
                        mm = "0" + minute;
                    }

                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                } else {
                    // Hours and minutes fixed at "00"; for example, 5,250 ms still gives "05"
                    // seconds and "25" hundredths.
                    mm = "00";
                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                }
            }

            // The day count comes first, followed by a space. For 180,000,000 ms the pieces are 2
            // days, "02", "00", "00" and "00", so the result is "2天 02:00:00:00".
            tips = day + "天 " + hh + ":" + mm + ":" + ss + ":" + msMm;
        } else {

            // The input is under a day here, so a non-negative value passes through unchanged; a
            // negative one stays negative and every field below becomes "00".
            time = time % (24 * 60 * 60 * 1000);
            if (time >= 60 * 60 * 1000) {
                // 小时
                int hour = (int) (time / (60 * 60 * 1000));
                // Without a day prefix the hour still tops out at 23, because anything reaching 24
                // hours took the day branch.
                if (hour >= 10) {
                    hh = hour + "";
                } else {
                    hh = "0" + hour;
                }
                // 分钟
                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    if (minute >= 10) {
                        mm = minute + "";
                    } else {
                        mm = "0" + minute;
                    }

                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                } else {
                    mm = "00";
                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                }

            } else {
                // Under one hour, including zero and negative input, hours are "00" and only the
                // minute and smaller fields can vary.
                hh = "00";
                // 分钟
                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    if (minute >= 10) {
                        mm = minute + "";
                    } else {
                        mm = "0" + minute;
                    }

                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                } else {
                    // Under one minute total: hours and minutes are "00", and the remainder is
                    // already below 60,000 for the seconds step.
                    mm = "00";
                    //秒
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    } else {
                        // Under one second total: only hundredths remain; 456 ms gives
                        // "00:00:00:45".
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            int millisecond = (int) (time / 10);
                            if (millisecond >= 10) {
                                msMm = millisecond + "";
                            } else {
                                msMm = "0" + millisecond;
                            }
                        } else {
                            msMm = "00";
                        }
                    }
                }
            }

            // Four colon-separated two-digit fields with no day part; 3,725,050 ms splits into 1
            // h, 2 min, 5 s and 50 ms, giving "01:02:05:05".
            tips = hh + ":" + mm + ":" + ss + ":" + msMm;
        }
        // Returns the formatted text from whichever outer branch ran; the result is never null.
        return tips;
    }

}
