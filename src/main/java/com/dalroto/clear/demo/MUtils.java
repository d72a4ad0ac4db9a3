/*
 * Turns a duration in milliseconds into a countdown string of two-digit hours, minutes, seconds
 * and hundredths joined by colons. Once the input reaches a full day, an unpadded day count and "天
 * " go in front. The single static method takes units from largest to smallest: each level divides
 * the running remainder to get its field, then shrinks the remainder with %. Nested if/else
 * branches decide whether a field is computed or left at "00". There is no shared state, so calls
 * are independent and may run in any order.
 */
package com.dalroto.clear.demo;

/**
 * Holds no fields; its only member is a static method, so it is used without creating an instance.
 */
public class MUtils {
    /**
     * 1分钟为 6 0000 毫秒
     * 1秒 为  1000毫秒
     *
     * @param time 用时为 time时间
     * @return 超过一天时为 "天 时:分:秒:百分秒"，否则为 "时:分:秒:百分秒"
     */
    public static String getCountDown(long time) {

        // Declared without a value, so Java's definite-assignment rule makes every leaf branch
        // below assign it before the return; a new branch that forgot to would not compile.
        String DTIME;
        // 86,400,000 ms is one day and fits in int, so the product does not overflow. The test is
        // >=, so exactly 86,400,000 takes this path and, passing through the all-zero branches,
        // ends as "1天 00:00:00:00".
        if (time >= 60 * 60 * 24 * 1000) {
            // The day count is printed as is, without padding, and may have any number of digits.
            // Worked case: 90,061,230 ms gives 1 day here, leaving 3,661,230 ms.
            long mDay = (time / (60 * 60 * 24 * 1000));
            // After this the remainder is below one day, so the hour field can only be 0 to 23 and
            // always fits two digits.
            time = time % (60 * 60 * 24 * 1000);
            // An hour or more remains; otherwise the later else branch fixes hours at "00".
            if (time >= 60 * 60 * 1000) {
                String mHour;
                // Integer division truncates: 3,661,230 / 3600 / 1000 gives 1.
                long hour = (time / (60 * 60) / 1000);
                // Values under 10 get a leading "0" so every field is two characters; the same
                // pattern repeats for minutes, seconds and hundredths.
                if (hour >= 10) {
                    mHour = hour + "";
                } else {
                    mHour = "0" + hour;
                }

                // Reduces to the part below one hour, so minutes come out as 0 to 59; 3,661,230
                // becomes 61,230.
                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    String mMin;
                    // 61,230 / 60 / 1000 gives 1, so mMin is "01".
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    // Keeps the part below one minute: 61,230 becomes 1,230, giving 1 second.
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        String sec;
                        // Starts at "00" because the hundredths step below only runs when 10 ms or
                        // more remain.
                        String miSec = "00";
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        // Leaves the milliseconds below one second; 1,230 becomes 230.
                        time = time % 1000;
                        // Hundredths are the remaining milliseconds divided by 10, truncated: 230
                        // gives 23, 999 gives 99, and 0 to 9 ms skip this block and keep "00".
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // For the worked input 90,061,230 this yields "1天 01:01:01:23".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        // Under one second remains, so the seconds field is fixed at "00" and only
                        // hundredths are computed.
                        String miSec = "00";
                        String sec = "00";
                        // Here time is already below 1000, so this % leaves it unchanged.
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;

                    }
                } else {
                    // No whole minute remains in the hour's remainder, so minutes default to "00";
                    // mHour was already set above.
                    String mMin = "00";
                    String sec = "00";
                    String miSec = "00";
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // E.g. 1 day plus 2 hours plus 5,040 ms gives "1天 02:00:05:04".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;

                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Reached when less than a second follows the whole hours, e.g. exactly 1
                        // day and 3 hours gives "1天 03:00:00:00".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            } else {
                // Less than an hour remains after the days, so hours stay "00" and the other
                // fields start at "00" until a branch below fills them.
                String mHour = "00";
                String mMin = "00";
                String sec = "00";
                String miSec = "00";
                // At least one minute follows the days: fill minutes, then the seconds and
                // hundredths from what is left.
                if (time >= 60 * 1000) {
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // E.g. 1 day plus 125,500 ms gives "1天 00:02:05:50".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Whole minutes but under a second follow the days, so seconds remain
                        // "00".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                } else {
                    // Less than a minute follows the days; only seconds and hundredths can be
                    // non-zero.
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Exactly 86,400,000 ms ends here with every field "00".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            }
        } else {
            // On this path time is below one day. Negative input keeps its sign through %, so
            // every comparison below fails and the result is "00:00:00:00".
            time = time % (60 * 60 * 24 * 1000);
            // Below one day the same cascade runs without the day prefix; an hour or more selects
            // this branch.
            if (time >= 60 * 60 * 1000) {
                String mHour;
                long hour = (time / (60 * 60) / 1000);
                if (hour >= 10) {
                    mHour = hour + "";
                } else {
                    mHour = "0" + hour;
                }

                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    String mMin;
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        String sec;
                        String miSec = "00";
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // 3,661,230 ms traced as above gives "01:01:01:23".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        String miSec = "00";
                        String sec = "00";
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Whole hours and minutes with under a second left, e.g. 3,660,000 gives
                        // "01:01:00:00".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;

                    }
                } else {
                    // Whole hours but no whole minute in the remainder: minutes default to "00".
                    String mMin = "00";
                    String sec = "00";
                    String miSec = "00";
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;

                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            } else {
                // Under one hour, including zero and negative input: all fields start at "00" and
                // are overwritten only where the remainder reaches a unit.
                String mHour = "00";
                String mMin = "00";
                String sec = "00";
                String miSec = "00";
                if (time >= 60 * 1000) {
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // E.g. 125,500 gives "00:02:05:50".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                } else {
                    // Under one minute: only seconds and hundredths may change.
                    if (time >= 1000) {
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // E.g. 3,725 ms gives "00:00:03:72".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Values under 1,000 end here: 0 gives "00:00:00:00" and 57 gives
                        // "00:00:00:05".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            }
        }
        // Every path has assigned DTIME by now; the result has four colon-separated fields, plus
        // the day prefix only when the input was at least one day.
        return DTIME;


    }

}
