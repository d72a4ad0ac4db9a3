package com.solvito.tiku.info;

/**
 * A study alarm at Hour:Minute:Seconds. state chooses the ring (true) or the vibration (false).
 */
public class TimerAlarm {
	public int Hour;
	public int Minute;
	public int Seconds;
	public boolean isAlarm;
	public boolean state;

	/**
	 * Alarms are the same when they go off at the same second, whatever their state.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TimerAlarm))
			return false;
		TimerAlarm other = (TimerAlarm) o;
		// state and isAlarm are ignored, so a ring and a vibration at the same second count as
		// equal.
		return Hour == other.Hour && Minute == other.Minute && Seconds == other.Seconds;
	}

	@Override
	public int hashCode() {
		// This agrees with equals: it is the second of the day, e.g. 07:30:15 gives 27015.
		return (Hour * 60 + Minute) * 60 + Seconds;
	}
}
