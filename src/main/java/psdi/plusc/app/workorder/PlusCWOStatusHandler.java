package psdi.plusc.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Status handler of the work order. The host records the change itself: status, status date and
 * the WOSTATUS history row.
 */
public class PlusCWOStatusHandler extends StatusHandler
{

	public PlusCWOStatusHandler(PlusCWO wo)
	{
		super(wo);
	}

	/**
	 * Refuse a change to the status the work order already has
	 */
	public void canChangeStatus(String currentStatus, String desiredStatus, long accessModifier)
		throws MXException, RemoteException
	{
		// Case is ignored, so inprg against INPRG is refused too.
		if (desiredStatus.equalsIgnoreCase(currentStatus))
		{
			// The message carries the work order number and the status stored on the record.
			Object[] params = { getMbo().getString("wonum"), getMbo().getString("status") };
			throw new MXApplicationException("workorder", "WOStatusSame", params);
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
