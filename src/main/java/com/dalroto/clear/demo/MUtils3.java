/*
 * Turns a millisecond duration into a "hh:mm:ss:xx" string, where xx is hundredths of a second,
 * and puts "<days>天 " in front once the value reaches a full day. The one static method takes the
 * units off from largest to smallest. At each level it divides to get the count, pads the count to
 * two characters with a leading "0" when it is below 10, and then keeps the remainder for the next
 * level. When a unit is absent, its field is set to "00" directly and the remainder step still
 * runs, so every branch sets all four strings before they are joined. Any part below 10 ms is
 * dropped, not rounded.
 */
package com.dalroto.clear.demo;

/**
 * Formats a millisecond count as a countdown string with two-digit hours, minutes, seconds and
 * hundredths, and a day count in front once the value reaches 24 hours.
 */
public class MUtils3 {

    /**
     * The parameter is reassigned as the method goes, so after each step it holds only what is
     * left below the current unit. Worked example: 3723450 gives h=01 (remainder 123450), m=02
     * (remainder 3450), s=03 (remainder 450) and mss=45, so the result is "01:02:03:45". A
     * negative input fails every >= test in the else branch and gives "00:00:00:00". The day count
     * has no upper limit and is not padded.
     */
    public static String getCountDown(long miliSeconds){
        // Every path through the if/else reassigns this before the return, so the empty value is
        // never returned.
        String countDown="";
        // These have no initial values, so Java's definite-assignment rule makes each nested
        // branch set all four; any new branch must do the same or the join will not compile.
        String h,m,s,mss;
        // Exactly 86400000 takes this branch and gives "1天 00:00:00:00".
        if (miliSeconds>=24*60*60*1000){
            //比24小时大的情况
            long d = miliSeconds / (1000 * 60 * 60 * 24);//得到几天
            // The day count uses long division because miliSeconds is long. The constant products
            // are int, and 86400000 fits in an int. Example: 90061230 gives d=1 and leaves
            // 3661230.
            miliSeconds = miliSeconds % (1000 * 60 * 60 * 24);
            // The remainder is now below one day, so H is at most 23 and h is always exactly two
            // characters.
            if (miliSeconds >= 1000 * 60 * 60) {
                long H = miliSeconds / (1000 * 60 * 60);//有几小时
                // Padding rule: a count of 10 or more is written as is, while 7 becomes "07".
                if (H >= 10) {
                    h = H + "";
                } else {
                    h = "0" + H;
                }
                // Taking off whole hours leaves a value below 3600000 for the minute step.
                miliSeconds = miliSeconds % (1000 * 60 * 60);
                if (miliSeconds >= 1000 * 60) {
                    // Here the remainder is at least 60000 and below 3600000, so M falls between 1
                    // and 59.
                    long M = miliSeconds / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    // What is left is below 60000, which is one minute's worth, for the seconds
                    // test.
                    miliSeconds = miliSeconds % (1000 * 60);

                    // Seconds are read only when at least 1000 ms remain after whole minutes are
                    // removed.
                    if (miliSeconds >= 1000) {
                        // S falls between 1 and 59 because the remainder is between 1000 and
                        // 59999.
                        long S = miliSeconds / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        // Only the sub-second part below 1000 stays for the hundredths step.
                        miliSeconds = miliSeconds % 1000;
                        // Remainders below 10 ms show as "00".
                        if (miliSeconds >= 10) {
                            // Integer division truncates: 999 gives 99, and 15 gives 1, which is
                            // padded to "01".
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // With no whole second, s is fixed at "00" but the hundredths are still
                        // worked out. For example, 60500 ms past the hour gives m=01, s=00,
                        // mss=50.
                        s = "00";
                        // The value is already below 1000 here, so this modulo leaves it
                        // unchanged.
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    }

                } else {
                    // Minutes read "00" when less than 60000 is left after the hours, for example
                    // 3605000 past the day gives h=01, m=00, s=05.
                    m = "00";
                    // The remainder is already below one minute, so this leaves it as is and the
                    // seconds test works on the same value.
                    miliSeconds = miliSeconds % (1000 * 60);

                    if (miliSeconds >= 1000) {
                        long S = miliSeconds / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        s = "00";
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    }

                }
            } else {
                // A value of at least one day with less than an hour over lands here. For example,
                // 86430000 gives "1天 00:00:30:00".
                h = "00";
                // The remainder is already below one hour, so this modulo does not change it.
                miliSeconds = miliSeconds % (1000 * 60 * 60);

                // This is the same minute step as the hour branch, now reached with h already
                // fixed at "00".
                if (miliSeconds >= 1000 * 60) {
                    long M = miliSeconds / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    miliSeconds = miliSeconds % (1000 * 60);

                    if (miliSeconds >= 1000) {
                        long S = miliSeconds / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // Example: exactly 86460000 gives m=01 with nothing left, so s and mss
                        // both end as "00".
                        s = "00";
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    }

                } else {
                    // When the extra over a day is under one minute, only seconds and hundredths
                    // can be non-zero.
                    m = "00";
                    miliSeconds = miliSeconds % (1000 * 60);

                    if (miliSeconds >= 1000) {
                        long S = miliSeconds / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // An input of exactly 86400000 reaches this point with a remainder of 0,
                        // so all four fields are "00".
                        s = "00";
                        miliSeconds = miliSeconds % 1000;
                        if (miliSeconds >= 10) {
                            long MSS = miliSeconds / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    }

                }
            }
            // The day count is written in full with no padding and is followed by 天 and a space.
            // Then come the four two-character fields, separated by colons.
            countDown = d+"天 " + h + ":" + m + ":" + s + ":" + mss ;
        }else {
            //比24小时小的情况
                miliSeconds = miliSeconds % (1000 * 60 * 60 * 24);
                // In this branch the value is below 86400000. The modulo just above leaves
                // positive values unchanged and keeps negative ones negative, so for negative
                // input every test below fails and each field becomes "00".
                if (miliSeconds >= 1000 * 60 * 60) {
                    long H = miliSeconds / (1000 * 60 * 60);//有几小时
                    if (H >= 10) {
                        h = H + "";
                    } else {
                        h = "0" + H;
                    }
                    // After the hours are taken off, the minute step sees a value below 3600000.
                    miliSeconds = miliSeconds % (1000 * 60 * 60);
                    if (miliSeconds >= 1000 * 60) {
                        long M = miliSeconds / (1000 * 60);
                        if (M >= 10) {
                            m = M + "";
                        } else {
                            m = "0" + M;
                        }
                        miliSeconds = miliSeconds % (1000 * 60);

                        if (miliSeconds >= 1000) {
                            long S = miliSeconds / 1000;
                            if (S >= 10) {
                                s = S + "";
                            } else {
                                s = "0" + S;
                            }
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        } else {
                            // Example: 3600500 gives h=01, m=00, s=00 and mss=50.
                            s = "00";
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        }

                    } else {
                        // Hours are present but minutes are not. For example, 7201000 gives
                        // "02:00:01:00".
                        m = "00";
                        miliSeconds = miliSeconds % (1000 * 60);

                        if (miliSeconds >= 1000) {
                            long S = miliSeconds / 1000;
                            if (S >= 10) {
                                s = S + "";
                            } else {
                                s = "0" + S;
                            }
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        } else {
                            s = "00";
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        }

                    }
                } else {
                    // Under an hour with no day prefix. For example, 59999 gives m=00, s=59 and
                    // mss=99, so the result is "00:00:59:99".
                    h = "00";
                    miliSeconds = miliSeconds % (1000 * 60 * 60);

                    // The value is below 3600000 here, so the first field printed is "00" and
                    // minutes lead.
                    if (miliSeconds >= 1000 * 60) {
                        long M = miliSeconds / (1000 * 60);
                        if (M >= 10) {
                            m = M + "";
                        } else {
                            m = "0" + M;
                        }
                        miliSeconds = miliSeconds % (1000 * 60);

                        if (miliSeconds >= 1000) {
                            long S = miliSeconds / 1000;
                            if (S >= 10) {
                                s = S + "";
                            } else {
                                s = "0" + S;
                            }
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        } else {
                            // Example: 120005 gives m=02 with 5 ms left, which is below 10 ms, so
                            // s and mss are both "00".
                            s = "00";
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        }

                    } else {
                        // Values under one minute: 1234 gives "00:00:01:23".
                        m = "00";
                        miliSeconds = miliSeconds % (1000 * 60);

                        if (miliSeconds >= 1000) {
                            long S = miliSeconds / 1000;
                            if (S >= 10) {
                                s = S + "";
                            } else {
                                s = "0" + S;
                            }
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        } else {
                            // Inputs from 0 to 999 end here. For example, 0 gives "00:00:00:00"
                            // and 250 gives "00:00:00:25".
                            s = "00";
                            miliSeconds = miliSeconds % 1000;
                            if (miliSeconds >= 10) {
                                long MSS = miliSeconds / 10;
                                if (MSS >= 10) {
                                    mss = MSS + "";
                                } else {
                                    mss = "0" + MSS;
                                }

                            } else {
                                mss = "00";
                            }
                        }

                    }
                }
                // Without a day count the result is always 11 characters: four two-character
                // fields and three colons.
                countDown = h + ":" + m + ":" + s + ":" + mss ;
            }
        // The string is built fresh on each call, and no state is kept between calls.
        return countDown;

    }


}
