/*
 * Formats a duration in milliseconds as a countdown string. The result is "D天 HH:MM:SS:CC" when
 * the duration spans at least one whole day, and "HH:MM:SS:CC" otherwise, where CC is hundredths
 * of a second. The one static method peels off days, hours, minutes, seconds and hundredths in
 * that order. After each step it reduces the running value with a modulo, so every later field
 * sees only the remainder. Each field except the day count is zero-padded to two digits, a field
 * whose unit threshold is not reached is written as "00" without dividing, and no state is kept
 * between calls.
 */
package com.dalroto.clear.demo;

public class MUtils10 {
    /**
     * Takes a duration in milliseconds and reuses the parameter as the running remainder. A
     * negative input fails the day test and every later threshold test, so it comes out as
     * "00:00:00:00". Example: 45,296,789 gives "12:34:56:78".
     */
    public static String getCountDown(long time) {
        String hh;
        String mm;
        String ss;
        // Holds hundredths of a second despite the name: the leftover milliseconds are divided by
        // 10, so the field runs from "00" to "99".
        String msMm;

        // Final, and assigned once in either the day branch or the under-a-day branch; each branch
        // must assign it before the single return at the end.
        final String tips;

        // The constant 86,400,000 is one day in milliseconds; it fits in an int, and the
        // comparison widens it to long. The test is inclusive, so exactly 86,400,000 takes this
        // branch and yields "1天 00:00:00:00".
        if (time >= 24 * 60 * 60 * 1000) {
            // 天
            long day = time / (24 * 60 * 60 * 1000);

            // After removing whole days the remainder is below one day, so the hour computed next
            // is at most 23 and fits the int cast.
            time = time % (24 * 60 * 60 * 1000);
            if (time >= 60 * 60 * 1000) {
                // 小时
                int hour = (int) (time / (60 * 60 * 1000));
                // Padding only ever needs one leading zero because the hour on this path is
                // between 1 and 23.
                if (hour >= 10) {
                    hh = hour + "";
                } else {
                    hh = "0" + hour;
                }
                // 分钟
                time = time % (60 * 60 * 1000);
                // Minutes are split off the sub-hour remainder; with 61,010 ms left the test
                // passes and the minute is 1, written as "01".
                if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    if (minute >= 10) {
                        mm = minute + "";
                    } else {
                        mm = "0" + minute;
                    }

                    //秒
                    time = time % (60 * 1000);
                    // The remainder is now below one minute, so the second is 0 to 59 and always
                    // two characters after padding.
                    if (time >= 1000) {
                        int second = (int) (time / 1000);
                        if (second >= 10) {
                            ss = second + "";
                        } else {
                            ss = "0" + second;
                        }
                        //毫秒
                        time = time % 1000;
                        // Below 10 ms there is no whole hundredth, so 0 to 9 ms all show as "00".
                        if (time >= 10) {
                            // Integer division truncates rather than rounds: 789 ms leaves 78
                            // hundredths, dropping the final 9 ms.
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
                        // With under a second left the seconds field is "00"; the modulo that
                        // follows leaves the value unchanged because it is already below 1000.
                        ss = "00";
                        //毫秒
                        time = time % 1000;
                        if (time >= 10) {
                            // Same hundredths rule as the other paths: 10 to 999 ms left map to
                            // "01" through "99".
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
                    // The sub-hour remainder is under a minute here, so the minutes field is fixed
                    // at "00" and the next modulo by 60,000 does not change the value.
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
                // With under an hour past the whole days the hour is written as "00". The
                // following modulo by 3,600,000 keeps the same remainder, so minutes, seconds and
                // hundredths are computed exactly as in the hour branch above.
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
                    // Hours and minutes are both "00" on this path, so only seconds and hundredths
                    // depend on the remainder; for example, 5,250 ms gives "05" and "25".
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

            // The day count is not padded and is followed by a space. Worked example: 90,061,010
            // ms gives 1 day with 3,661,010 left, then 1 hour with 61,010 left, 1 minute with
            // 1,010 left, 1 second with 10 left and 1 hundredth, so the result is "1天
            // 01:01:01:01".
            tips = day + "天 " + hh + ":" + mm + ":" + ss + ":" + msMm;
        } else {

            // Input here is below one day, so for non-negative values this modulo leaves it as is.
            // A negative value stays negative and fails each later >= test, producing "00" in
            // every field.
            time = time % (24 * 60 * 60 * 1000);
            if (time >= 60 * 60 * 1000) {
                // 小时
                int hour = (int) (time / (60 * 60 * 1000));
                // Hours stay at most 23 here, so the result has no day prefix and no field wider
                // than two digits.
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
                    // Only seconds and hundredths remain to split; 1,010 ms left yields "01"
                    // seconds and "01" hundredths.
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
                // Any value under one hour, including zero and any negative input, lands here with
                // hours fixed at "00".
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
                    // Under one minute, minutes join hours as "00", and the value is already below
                    // 60,000, so the next modulo keeps it.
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
                        // Under one second only the hundredths can be non-zero; for example, 456
                        // ms gives "00:00:00:45".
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

            // Same layout as the day form minus the prefix: 45,296,789 ms splits into 12 h, 34
            // min, 56 s and 789 ms, giving "12:34:56:78".
            tips = hh + ":" + mm + ":" + ss + ":" + msMm;
        }
        // Always a non-null string with four two-digit fields, preceded by the day count when the
        // input reaches one day.
        return tips;
    }



}
