package psdi.plusc.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WoEditSettings;
import psdi.mbo.MboRemote;
import psdi.mbo.SqlFormat;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Service of the WORKORDER object.
 */
public class PlusCWOService extends AppService
{

	public PlusCWOService(MXServer mxServer)
		throws RemoteException
	{
		super(mxServer);
	}

	/**
	 * Edit rules (WOEDITSETTING) of the work order's organisation for its internal status; without a
	 * rule nothing may be edited.
	 */
	public WoEditSettings getISEditSettings(PlusCWO wo)
		throws MXException, RemoteException
	{
		// :orgid is filled from the work order itself. Only the status is bound here, and it is
		// the internal status.
		SqlFormat sqlFormat = new SqlFormat(wo, "orgid = :orgid and status = :1");
		sqlFormat.setObject(1, "WOEDITSETTING", "STATUS", wo.getInternalStatus());
		// If several rules match, only the first row is used.
		MboRemote rule = wo.getMboSet("$woeditsetting", "WOEDITSETTING", sqlFormat.format()).getMbo(0);
		if (rule == null)
		{
			// With no matching rule, asset, location and GL account are all not editable.
			return new WoEditSettings(false, false, false);
		}
		return new WoEditSettings(rule.getBoolean("editeq"), rule.getBoolean("editloc"), rule.getBoolean("editgl"));
	}
}
