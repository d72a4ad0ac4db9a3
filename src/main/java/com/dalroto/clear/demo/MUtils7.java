/*
 * Turns a millisecond duration into a countdown string of zero-padded hours, minutes, seconds and
 * hundredths, with a whole-day count in front once the duration reaches one day. The single static
 * method takes off each unit in turn, using division for the field value and remainder for what is
 * left. It pads each field to two digits. It keeps no state between calls.
 */
package com.dalroto.clear.demo;

/**
 * The class has no fields; its one method works only on its argument.
 */
public class MUtils7 {

    /**
     * Returns "D天 HH:MM:SS:CC" for durations of at least 86,400,000 ms and "HH:MM:SS:CC" below
     * that, where CC is hundredths of a second cut from the millisecond remainder. Example:
     * 90,061,010 ms gives day 1 with 3,661,010 ms left, hence 01 hours, then 61,010 ms gives 01
     * minutes, 1,010 ms gives 01 second and 10 ms gives 01 hundredths, so "1天 01:01:01:01". A
     * negative input fails every >= test in the lower branch and yields "00:00:00:00".
     */
    public static String getCountDown(long ms) {
        // Holds the empty string only until one of the two outer branches assigns the finished
        // text; both branches always assign it.
        String record = "";
        String H = "";
        String M = "";
        String S = "";
        String MSS = "";
        // The test is inclusive, so exactly 86,400,000 ms takes this branch and renders as "1天
        // 00:00:00:00". The constant product 86,400,000 fits in an int, so it does not overflow
        // before being widened for the long comparison.
        if (ms >= 24 * 60 * 60 * 1000) {//如果毫秒数大于一天
            // Whole days are neither padded nor capped, so 10 days prints "10天" and very large
            // inputs just give longer day counts.
            long day = ms / (24 * 60 * 60 * 1000);
            // The remainder is below one day, which keeps the hour value between 0 and 23 and so
            // always two digits after padding.
            long h1 = ms % (24 * 60 * 60 * 1000);
            // Below one hour, the else branch writes "00" directly instead of dividing, which
            // gives the same text a zero quotient would after padding.
            if (h1 >= 60 * 60 * 1000) {
                // Two-digit hours are used as they are; a single digit gets a leading "0", so 3
                // hours becomes "03".
                if ((h1 / (60 * 60 * 1000)) >= 10) {
                    H = (h1 / (60 * 60 * 1000)) + "";
                } else {
                    H = "0" + (h1 / (60 * 60 * 1000));
                }
                // What remains after whole hours is under 3,600,000 ms, so the minute value below
                // stays in 0 to 59.
                long h2 = h1 % (60 * 60 * 1000);
                // Each nested level repeats one pattern, one unit smaller: check whether at least
                // one unit remains, pad the quotient, then pass the remainder down.
                if (h2 >= 60 * 1000) {
                    if ((h2 / (60 * 1000)) >= 10) {
                        M = (h2 / (60 * 1000)) + "";
                    } else {
                        M = "0" + (h2 / (60 * 1000));
                    }
                    // h3 is the part below one minute, under 60,000 ms, so seconds fall in 0 to
                    // 59.
                    long h3 = h2 % (60 * 1000);
                    if (h3 >= 1000) {
                        if ((h3 / 1000) >= 10) {
                            S = (h3 / 1000) + "";
                        } else {
                            S = "0" + (h3 / 1000);
                        }
                        // h4 is the leftover 0 to 999 ms; dividing by 10 keeps hundredths and
                        // drops the last millisecond digit, so 999 ms prints "99" and 5 ms prints
                        // "00".
                        long h4 = h3 % 1000;
                        // Under 10 ms there is no whole hundredth, so the else branch uses "00".
                        if (h4 >= 10) {
                            // For example, 432 ms gives 43, printed as it is, while 70 ms gives 7,
                            // printed as "07".
                            if ((h4 / 10) >= 10) {
                                MSS = (h4 / 10) + "";
                            } else {
                                MSS = "0" + (h4 / 10);
                            }
                        } else {
                            MSS = "00";
                        }
                    } else {
                        // With fewer than 1,000 ms left the seconds field is "00", and because h3
                        // is already below 1,000 the modulo below leaves it unchanged.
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
                    // No whole minute is left; h2 is already below 60,000 here, so h3 equals h2
                    // and the seconds steps work on it directly.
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
                // Less than an hour has passed beyond the last whole day, so hours print as "00";
                // h1 is below 3,600,000, so the modulo below returns it unchanged.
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
            // The day count is joined to the clock part by the 天 suffix and a space; colons
            // separate every field, including the one before hundredths.
            record = day + "天 " + H + ":" + M + ":" + S + ":" + MSS;
        } else {
            // In this branch ms is below one day, so for non-negative input the modulo returns ms
            // itself and the field steps match the day branch.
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
                // Example: 5,432 ms reaches here and gives "00" hours and minutes, 5 seconds as
                // "05" and 432 ms as hundredths "43", so the result is "00:00:05:43".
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
                    // A negative ms also lands here, because every remainder stays negative and
                    // fails each >= test, which leaves all four fields at "00".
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
                        // Under one full second here, the hundredths still come from h3 % 1000, so
                        // 250 ms prints "00:00:00:25".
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
            // Without a day prefix, the result for non-negative input always has four two-digit
            // fields; 0 ms gives "00:00:00:00".
            record = H + ":" + M + ":" + S + ":" + MSS;
        }
        // Every path assigned record, so the empty starting value never reaches the caller.
        return record;
    }
}
