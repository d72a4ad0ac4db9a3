/*
 * Formats a duration given in milliseconds as a countdown label of two-digit hours, minutes,
 * seconds and hundredths of a second, adding a leading day count when the duration is one day or
 * more. Its one static method divides out days, hours, minutes, seconds and hundredths in that
 * order, and each remainder feeds the next step. No state is shared between calls.
 */
package com.dalroto.clear.demo;

/**
 * No fields exist here; the only method depends solely on the value passed in.
 */
public class MUtils8 {

    /**
     * Gives "D天 HH:MM:SS:CC" when ms is at least 86,400,000, otherwise "HH:MM:SS:CC", where CC is
     * the millisecond part divided by 10 and truncated. Example: 100,000,000 ms is 1 day plus
     * 13,600,000 ms, which is 3 hours ("03") plus 2,800,000 ms, which is 46 minutes plus 40,000
     * ms, which is 40 seconds with 0 ms left, so "1天 03:46:40:00". Negative inputs come out as
     * "00:00:00:00".
     */
    public static String getCountDown(long ms) {
        // Starts empty, but each outer branch overwrites it before the return.
        String record = "";
        String H = "";
        String M = "";
        String S = "";
        String MSS = "";
        // Equality counts, so 86,400,000 ms already yields a day prefix of 1; the multiplied
        // constant stays within int range and is widened to long for the comparison.
        if (ms >= 24 * 60 * 60 * 1000) {//如果毫秒数大于一天
            // The day count keeps its natural width with no padding, so 2 days prints "2天" and 123
            // days prints "123天".
            long day = ms / (24 * 60 * 60 * 1000);
            // This remainder is below one day, which limits hours to 0 through 23.
            long h1 = ms % (24 * 60 * 60 * 1000);
            // When less than one hour is present, "00" is written by the else branch rather than
            // computing a zero quotient.
            if (h1 >= 60 * 60 * 1000) {
                // Values from 10 up print directly; smaller values get a leading zero, so 7 hours
                // becomes "07".
                if ((h1 / (60 * 60 * 1000)) >= 10) {
                    H = (h1 / (60 * 60 * 1000)) + "";
                } else {
                    H = "0" + (h1 / (60 * 60 * 1000));
                }
                // The part left after whole hours is under 3,600,000 ms, which bounds minutes to 0
                // through 59.
                long h2 = h1 % (60 * 60 * 1000);
                // The same check, pad and remainder pattern then repeats for minutes, seconds and
                // hundredths, each one nested inside the level above.
                if (h2 >= 60 * 1000) {
                    if ((h2 / (60 * 1000)) >= 10) {
                        M = (h2 / (60 * 1000)) + "";
                    } else {
                        M = "0" + (h2 / (60 * 1000));
                    }
                    // The part left after whole minutes is under 60,000 ms, which bounds seconds
                    // to 0 through 59.
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        // Milliseconds 0 to 999 become hundredths by dividing by 10, so 678 ms
                        // gives 67 and the final digit is discarded.
                        long h4 = h3 % 1000;
                        // Fewer than 10 ms holds no whole hundredth, so "00" is written.
                        if (h4 >= 10) {
                            // Hundredths from 10 to 99 are used as they are; 1 to 9 are padded, so
                            // 30 ms prints "03".
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        // The seconds field is "00" when under 1,000 ms remains; h3 is already
                        // below 1,000, so h3 % 1000 equals h3.
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                } else {
                    // Minutes print "00" here; h2 is below 60,000, so the following modulo gives
                    // h2 back unchanged for the seconds steps.
                    M = "00";
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                }
            } else {
                // An hour has not yet passed beyond the whole days, so hours are "00" and the
                // modulo below leaves h1 as it is.
                H = "00";
                long h2 = h1 % (60 * 60 * 1000);
                if (h2 >= 60 * 1000) {
                    if ((h2 / (60 * 1000)) >= 10) {
                        M = (h2 / (60 * 1000)) + "";
                    } else {
                        M = "0" + (h2 / (60 * 1000));
                    }
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                } else {
                    M = "00";
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                }
            }
            // The day count, the 天 suffix and a space come before the four colon-separated clock
            // fields.
            record = day + "天 " + H + ":" + M + ":" + S + ":" + MSS;
        } else {
            // For non-negative ms under one day this remainder equals ms, and the same extraction
            // steps as the day branch follow.
            long h1 = ms % (24 * 60 * 60 * 1000);
            if (h1 >= 60 * 60 * 1000) {
                if ((h1 / (60 * 60 * 1000)) >= 10) {
                    H = (h1 / (60 * 60 * 1000)) + "";
                } else {
                    H = "0" + (h1 / (60 * 60 * 1000));
                }
                long h2 = h1 % (60 * 60 * 1000);
                if (h2 >= 60 * 1000) {
                    if ((h2 / (60 * 1000)) >= 10) {
                        M = (h2 / (60 * 1000)) + "";
                    } else {
                        M = "0" + (h2 / (60 * 1000));
                    }
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                } else {
                    M = "00";
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                }
            } else {
                // Inputs under one hour end up here; for example, 61,500 ms gives "00" hours, "01"
                // minute, "01" second and "50" hundredths.
                H = "00";
                long h2 = h1 % (60 * 60 * 1000);
                if (h2 >= 60 * 1000) {
                    if ((h2 / (60 * 1000)) >= 10) {
                        M = (h2 / (60 * 1000)) + "";
                    } else {
                        M = "0" + (h2 / (60 * 1000));
                    }
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                } else {
                    // Negative inputs also pass through here, since each negative remainder fails
                    // every >= check and all fields stay at "00".
                    M = "00";
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        // Below one second only the hundredths can be non-zero; for example, 90 ms
                        // becomes "00:00:00:09".
                        S = "00";
                        long h4 = h3 % 1000;
                        if (h4 >= 10) {
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    }
                }
            }
            // Example: 3,725,678 ms gives 1 hour ("01"), then 125,678 ms gives 2 minutes ("02"),
            // then 5,678 ms gives 5 seconds ("05"), then 678 ms gives hundredths "67", so the
            // result is "01:02:05:67".
            record = H + ":" + M + ":" + S + ":" + MSS;
        }
        // Both outer branches set record, so the caller never receives the initial empty string.
        return record;
    }
}
