/*
 * Formats a millisecond duration as two-digit hours, minutes, seconds and hundredths joined by
 * colons, with an unpadded day count and 天 in front once the value reaches a full day. The single
 * method works on a local copy of the input and takes off days, hours, minutes, seconds and tens
 * of milliseconds in that order. Each step divides for the count and then keeps the remainder, so
 * every later test sees only the leftover. Fields for absent units are set straight to "00", and
 * anything below 10 ms is dropped.
 */
package com.dalroto.clear.demo;

/**
 * The class holds no fields, so calls share no state and can run in any order.
 */
public class MUtils4 {

    /**
     * Example: 90061230 gives "1天 01:01:01:23". A value below 86400000 gives only
     * "hh:mm:ss:xx", where xx is hundredths of a second.
     */
    public static String getCountDown(long orgTimer){
        // All paths of the day test below assign this before the return.
        String countDown="";
        // Each leaf branch must assign all four of these, because the final concatenation reads
        // them and Java rejects a read of a local that might not be set.
        String h,m,s,mss;
        // timer is a local copy of a primitive, so reducing it changes neither orgTimer nor any
        // caller.
        long timer = orgTimer;
        // An input of exactly one day (86400000 ms) already shows the day prefix.
        if (timer>=24*60*60*1000){
            //比24小时大的情况
            long d = timer / (1000 * 60 * 60 * 24);//得到几天
            // Example: 172800000, which is two full days, gives d=2 and leaves 0, which makes "2天
            // 00:00:00:00".
            timer = timer % (1000 * 60 * 60 * 24);
            // The remainder is below one day, so H is between 1 and 23 here.
            if (timer >= 1000 * 60 * 60) {
                long H = timer / (1000 * 60 * 60);//有几小时
                // Example: H=12 stays "12", while H=3 becomes "03".
                if (H >= 10) {
                    h = H + "";
                } else {
                    h = "0" + H;
                }
                // Example: 90000000 gives d=1, then H=1 with 0 left, so the branches below produce
                // "1天 01:00:00:00".
                timer = timer % (1000 * 60 * 60);
                if (timer >= 1000 * 60) {
                    // Here timer is between 60000 and 3599999, so M is between 1 and 59.
                    long M = timer / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    // The remainder below 60000 goes to the seconds test.
                    timer = timer % (1000 * 60);

                    // Whole seconds are counted only when the remainder is at least 1000 ms.
                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        // A remainder below 10 ms leaves the hundredths as "00".
                        if (timer >= 10) {
                            // Dividing by 10 turns the sub-second remainder into hundredths: 780
                            // gives 78, and 50 gives 5, which is padded to "05".
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // No whole second is left, but the leftover milliseconds can still give
                        // non-zero hundredths.
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                    // Hours are present but less than a minute is left, so the minute field is
                    // fixed and only seconds and hundredths are computed.
                    m = "00";
                    timer = timer % (1000 * 60);

                    // Example: 86430000 plus 3600000 leaves 30000 after the hour, which gives s=30
                    // and mss=00.
                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                // Reached when the part over whole days is under one hour.
                h = "00";
                timer = timer % (1000 * 60 * 60);

                // The modulo just above leaves timer unchanged, because timer is already below
                // 3600000.
                if (timer >= 1000 * 60) {
                    long M = timer / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    timer = timer % (1000 * 60);

                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // Example: a day-plus remainder of exactly 60000 gives m=01, s=00 and
                        // mss=00.
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                    // Under one minute over whole days, so both h and m are "00".
                    m = "00";
                    timer = timer % (1000 * 60);

                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // A remainder below 1000 over whole days lands here. For example, 86400250
                        // gives "1天 00:00:00:25".
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
            // Adds the day count and 天 in front of the four colon-separated fields.
            countDown = d+"天 " + h + ":" + m + ":" + s + ":" + mss ;
        }else {
            //比24小时小的情况
            timer = timer % (1000 * 60 * 60 * 24);
            // In this branch the value is below one day. Negative input keeps its sign through the
            // modulo above, so each >= test fails and the result is "00:00:00:00".
            if (timer >= 1000 * 60 * 60) {
                long H = timer / (1000 * 60 * 60);//有几小时
                if (H >= 10) {
                    h = H + "";
                } else {
                    h = "0" + H;
                }
                // Example: 45296780 gives H=12 with 2096780 left, then 34 minutes, 56 seconds and
                // 78 hundredths, so the result is "12:34:56:78".
                timer = timer % (1000 * 60 * 60);
                if (timer >= 1000 * 60) {
                    long M = timer / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    timer = timer % (1000 * 60);

                    // Whole seconds are counted here in the same way as in the day branch.
                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // Example: 3660040 gives 01 hours and 01 minutes with 40 ms left, so the
                        // result is "01:01:00:04".
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                    // Example: 3659999 is one millisecond short of an hour and a minute, which
                    // gives "00:59:59:99". A value of 3600000 plus 1500 gives "01:00:01:50".
                    m = "00";
                    timer = timer % (1000 * 60);

                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // With hours only and nothing left over, as with exactly 3600000, the
                        // result is "01:00:00:00".
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                // No hour field: values from 0 to 3599999 fall through to here.
                h = "00";
                timer = timer % (1000 * 60 * 60);

                if (timer >= 1000 * 60) {
                    long M = timer / (1000 * 60);
                    if (M >= 10) {
                        m = M + "";
                    } else {
                        m = "0" + M;
                    }
                    timer = timer % (1000 * 60);

                    // Example: 125500 gives m=02 with 5500 left, then s=05 and mss=50.
                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // Exactly a whole number of minutes, such as 300000, ends as
                        // "00:05:00:00".
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
                    // Values under one minute: 9005 gives s=09, but 5 ms is below 10, so the
                    // result is "00:00:09:00".
                    m = "00";
                    timer = timer % (1000 * 60);

                    if (timer >= 1000) {
                        long S = timer / 1000;
                        if (S >= 10) {
                            s = S + "";
                        } else {
                            s = "0" + S;
                        }
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
                            if (MSS >= 10) {
                                mss = MSS + "";
                            } else {
                                mss = "0" + MSS;
                            }

                        } else {
                            mss = "00";
                        }
                    } else {
                        // Inputs from 0 to 999 end here. An input of 5 gives "00:00:00:00", since
                        // values below 10 ms are not shown.
                        s = "00";
                        timer = timer % 1000;
                        if (timer >= 10) {
                            long MSS = timer / 10;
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
            // Without the day prefix the output is always four two-character fields separated by
            // colons.
            countDown = h + ":" + m + ":" + s + ":" + mss ;
        }
        // A new string is returned on every call, and nothing is cached.
        return countDown;

    }


}
