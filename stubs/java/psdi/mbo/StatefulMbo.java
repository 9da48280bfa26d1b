// Plain stand-in for the host application server's StatefulMbo: a row with a status, a status handler and history.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

public abstract class StatefulMbo extends Mbo implements StatefulMboRemote
{
	public StatefulMbo(MboSet ms)
	{
		super(ms);
	}

	protected abstract StatusHandler getStatusHandler();

	protected abstract MboSetRemote getStatusHistory() throws MXException, RemoteException;

	public abstract String getStatusListName();

	public String getInternalStatus() throws MXException, RemoteException
	{
		return getTranslator().toInternalString(getStatusListName(), getString("status"));
	}

	public void changeStatus(String status, Date date, String memo) throws MXException, RemoteException
	{
		changeStatus(status, date, memo, 0L);
	}

	/**
	 * Refuses on a read-only row or set unless bit 2 is given; asks the status handler, lets it change, then sets
	 * status and statusdate and adds a history row.
	 */
	public void changeStatus(String status, Date date, String memo, long accessModifier) throws MXException, RemoteException
	{
		if ((accessModifier & 2L) == 0)
		{
			checkReadOnly();
		}
		String current = getInternalStatus();
		String desired = getTranslator().toInternalString(getStatusListName(), status);
		StatusHandler handler = getStatusHandler();
		handler.canChangeStatus(current, desired, accessModifier);
		handler.changeStatus(current, desired, memo, accessModifier);
		setValue("status", status, 11L);
		setValue("statusdate", date, 11L);
		MboRemote history = getStatusHistory().add();
		history.setValue("status", status, 11L);
		history.setValue("changedate", date, 11L);
		history.setValue("changeby", getUserName(), 11L);
		history.setValue("memo", memo, 11L);
	}

	public void canChangeStatus(String status) throws MXException, RemoteException
	{
		getStatusHandler().canChangeStatus(getInternalStatus(), getTranslator().toInternalString(getStatusListName(), status), 0L);
	}

	public void canChangeMaxStatus(String status) throws MXException, RemoteException
	{
		canChangeStatus(status);
	}

	public void changeMaxStatus(String status, Date date, String memo) throws MXException, RemoteException
	{
		changeStatus(status, date, memo);
	}

	public void changeMaxStatus(String status, Date date, String memo, long accessModifier) throws MXException, RemoteException
	{
		changeStatus(status, date, memo, accessModifier);
	}

	public void checkForOpenStatus() throws MXException, RemoteException
	{
	}

	public MboSetRemote getStatusList() throws MXException, RemoteException
	{
		// Always null in this stub, where the host answers the set of the object's status values.
		return null;
	}
}
