/*
 * Formats a millisecond count as a countdown reading of the form HH:MM:SS:CC, where CC is
 * hundredths of a second, and puts "N天 " in front when the count is one day or more. The only
 * method works top-down through days, hours, minutes, seconds and hundredths. It takes each field
 * by integer division of what is left, shrinks the remainder with %, and uses nested branches to
 * leave fields at "00" when the remainder is too small. No state is kept between calls.
 */
package com.dalroto.clear.demo;

/**
 * A holder for one static helper; nothing here is per-instance.
 */
public class MUtils1 {
    //1分钟为  6 0000 毫秒
    public static String getCountDown(long time) {

        // Starting from "" means the compiler no longer checks that each branch assigns DTIME; a
        // branch that did not would return an empty string rather than fail to build.
        String DTIME = "";

        // Counts of 86,400,000 ms or more take the day-prefixed path; the constant fits in int.
        // Worked input: 210,645,678 ms.
        if (time >= 60 * 60 * 24 * 1000) {
            // 210,645,678 / 86,400,000 truncates to 2; the day number is not zero-padded.
            long mDay = (time / (60 * 60 * 24 * 1000));
            // Leaves 37,845,678 ms, less than a day, so hours fall in 0 to 23.
            time = time % (60 * 60 * 24 * 1000);
            if (time >= 60 * 60 * 1000) {
                // The "" is a placeholder; the if/else just below always replaces it.
                String mHour = "";
                // 37,845,678 / 3600 / 1000 gives 10, which needs no padding.
                long hour = (time / (60 * 60) / 1000);
                // Single-digit values get a "0" in front so the field width stays two.
                if (hour >= 10) {
                    mHour = hour + "";
                } else {
                    mHour = "0" + hour;
                }

                // Leaves 1,845,678 ms, under an hour, so minutes fall in 0 to 59.
                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    String mMin = "";
                    // 1,845,678 / 60 / 1000 gives 30.
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    // Leaves 45,678 ms; 45,678 / 1000 is 45 seconds.
                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        String sec = "";
                        // Stays "00" when fewer than 10 ms remain, since the hundredths block is
                        // then skipped.
                        String miSec = "00";
                        long a = time / 1000;
                        if (a >= 10) {
                            sec = a + "";
                        } else {
                            sec = "0" + a;
                        }

                        // Leaves 678 ms.
                        time = time % 1000;
                        // Divides by 10 and truncates, dropping the last millisecond digit: 678
                        // gives 67 and 5 ms stays "00".
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // The worked input ends here as "2天 10:30:45:67".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        // Under one second is left after the minutes, so seconds stay "00".
                        String sec = "00";
                        String miSec = "00";
                        // time is below 1000 on this path, so the % does not change it.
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
                    // No whole minute after the hours: minute and second fields default to "00"
                    // while mHour keeps its computed value.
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
                        // For instance 1 day, 2 hours and 5,040 ms reads "1天 02:00:05:04".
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
                        // E.g. exactly 1 day and 3 hours reads "1天 03:00:00:00".
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            } else {
                // Under an hour follows the days, so hours read "00" and the other fields fill in
                // only as far as the remainder reaches.
                String mHour = "00";
                String mMin = "00";
                String sec = "00";
                String miSec = "00";
                // One or more whole minutes follow the days.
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
                        // E.g. 1 day plus 125,500 ms reads "1天 00:02:05:50".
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
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                } else {
                    // Less than a minute follows the days.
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
                        // An input of exactly 86,400,000 ms lands here as "1天 00:00:00:00", since
                        // the test above uses >= and every remainder is zero.
                        DTIME = mDay + "天 " + mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            }
        } else {
            // Time is below one day here. Negative input keeps its sign through %, fails every
            // check below, and yields "00:00:00:00".
            time = time % (60 * 60 * 24 * 1000);
            // Sub-day inputs repeat the same breakdown but print no day field; one hour or more
            // selects this branch.
            if (time >= 60 * 60 * 1000) {
                String mHour = "";
                long hour = (time / (60 * 60) / 1000);
                if (hour >= 10) {
                    mHour = hour + "";
                } else {
                    mHour = "0" + hour;
                }

                time = time % (60 * 60 * 1000);
                if (time >= 60 * 1000) {
                    String mMin = "";
                    long min = ((time / 60) / 1000);
                    if (min >= 10) {
                        mMin = min + "";
                    } else {
                        mMin = "0" + min;
                    }

                    time = time % (60 * 1000);
                    if (time >= 1000) {
                        String sec = "";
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
                        // E.g. 37,845,678 ms reads "10:30:45:67".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    } else {
                        String sec = "00";
                        String miSec = "00";
                        time = time % 1000;
                        if (time >= 10) {//不精确到毫秒
                            long b = time / 10;
                            if (b >= 10) {
                                miSec = b + "";
                            } else {
                                miSec = "0" + b;
                            }
                        }
                        // Whole hours and minutes with under a second left, e.g. 3,660,000 reads
                        // "01:01:00:00".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;

                    }
                } else {
                    // Whole hours but under a minute after them: minutes stay "00".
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
                // Below an hour, which includes zero and negative input, every field starts as
                // "00".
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
                        // E.g. 125,500 ms reads "00:02:05:50".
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
                    // Below a minute, only seconds and hundredths can become non-zero.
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
                        // E.g. 3,725 ms reads "00:00:03:72".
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
                        // Inputs under one second end here, for instance 57 ms reads "00:00:00:05"
                        // and 0 reads "00:00:00:00".
                        DTIME = mHour + ":" + mMin + ":" + sec + ":" + miSec;
                    }
                }
            }
        }
        // Returns the string built by whichever branch ran; the day prefix appears only for inputs
        // of at least one day.
        return DTIME;


    }

}
