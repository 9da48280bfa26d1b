package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Status handler of the data sheet (domain PLUSCDSSTATUS). The host records the change itself:
 * status, status date and the PLUSCDSSTATUS history row.
 */
public class PlusCDSStatusHandler extends StatusHandler
{

	public PlusCDSStatusHandler(PlusCDS ds)
	{
		super(ds);
	}

	/**
	 * Refuse a change to the status the data sheet already has
	 */
	public void canChangeStatus(String currentStatus, String desiredStatus, long accessModifier) throws MXException,
			RemoteException
	{
		// Case is ignored, so appr against APPR is refused too.
		if (desiredStatus.equalsIgnoreCase(currentStatus))
		{
			// The message shows the status stored on the record, not the argument passed in.
			Object[] params = { getMbo().getString("status") };
			throw new MXApplicationException("plusdsplan", "DsStatusSame", params);
		}
	}

	/**
	 * This adds no work of its own to a change that canChangeStatus lets through.
	 */
	public void changeStatus(String currentStatus, String desiredStatus, String memo, long accessModifier)
			throws MXException, RemoteException
	{
	}
}
