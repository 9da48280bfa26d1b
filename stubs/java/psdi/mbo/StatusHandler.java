// Plain stand-in for the host application server's StatusHandler: the rules of an object's status changes.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public abstract class StatusHandler
{
	private final StatefulMbo mbo;

	public StatusHandler(StatefulMbo mbo)
	{
		this.mbo = mbo;
	}

	protected StatefulMbo getMbo()
	{
		return mbo;
	}

	/** Refuses a change from the current to the desired internal status. */
	public abstract void canChangeStatus(String currentStatus, String desiredStatus, long accessModifier)
			throws MXException, RemoteException;

	/** Does the object's own part of a change; the host then sets status, statusdate and history. */
	public abstract void changeStatus(String currentStatus, String desiredStatus, String memo, long accessModifier)
			throws MXException, RemoteException;
}
