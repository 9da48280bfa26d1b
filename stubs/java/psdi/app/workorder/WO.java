// Plain stand-in for the host application server's psdi.app.workorder.WO: only the members the add-on calls.
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

/**
 * Work order. Statuses come from the domain WOSTATUS and their history goes to the WOSTATUS
 * relationship; the status handler is given by the subclass.
 */
public abstract class WO extends StatefulMbo
{
	public WO(MboSet ms)
		throws MXException, RemoteException
	{
		super(ms);
	}

	/**
	 * Copies the work order into its own set as a new work order: a new number, taken from its
	 * unique id, the default status of the status domain, and not history.
	 */
	public MboRemote duplicate()
		throws MXException, RemoteException
	{
		Mbo newWO = (Mbo)copy();
		newWO.setValue("WONUM", String.valueOf(newWO.getLong("WORKORDERID")), 11L);
		newWO.setValue("STATUS", getTranslator().toExternalDefaultValue(getStatusListName()), 11L);
		newWO.setValue("HISTORYFLAG", false, 11L);
		return newWO;
	}

	public void initRelationship(String relationName, MboSetRemote relatedSet)
		throws MXException, RemoteException
	{
		super.initRelationship(relationName, relatedSet);
		setRelatedMboEditibility(relationName);
	}

	public void canEditRelatedSet(String relationName)
		throws MXException, RemoteException
	{
	}

	public void setRelatedMboEditibility(String relationName)
		throws MXException, RemoteException
	{
	}

	public boolean isWOInEditHist()
		throws MXException, RemoteException
	{
		return false;
	}

	public void copyJobPlanToWorkPlan()
		throws MXException, RemoteException
	{
	}

	public String getStatusListName()
	{
		return "WOSTATUS";
	}

	protected MboSetRemote getStatusHistory()
		throws MXException, RemoteException
	{
		return getMboSet("WOSTATUS");
	}
}
