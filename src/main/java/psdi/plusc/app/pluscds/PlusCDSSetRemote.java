package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * Relationship names used by getMboSet on data sheets, plus workflow action names.
 */
public interface PlusCDSSetRemote extends MboSetRemote
{

	/**
	 * Instructions of a data sheet; each instruction owns its points through PLUSCDSINSTRPOINTS.
	 */
	public String PLUSCDSINSTR = "PLUSCDSINSTR";

	public String PLUSCDSPOINT = "PLUSCDSPOINT";

	public String PLUSCDSASSETSLINK = "PLUSCDSASSETSLINK";

	public String PLUSCDSSTATUS = "PLUSCDSSTATUS";

	public String PLUSCDSCHNGSTATUS = "PLUSCDSCHNGSTATUS";

	public String DOCLINKS = "DOCLINKS";

	public String PLUSCJPDATASHEET = "PLUSCJPDATASHEET";

	public String PLUSCWODS = "PLUSCWODS";

	public String PLUSCDSINSTRPOINTS = "PLUSCDSINSTRPOINTS";

	/**
	 * Points held directly on the data sheet when viewasloop is true.
	 */
	public String PLUSCDSLOOPPOINTS = "PLUSCDSLOOPPOINTS";

	public String STARTWF = "STARTWF";

	public String COMPLETEWF = "COMPLETEWF";

	public String STOPWF = "STOPWF";

	public String REASSIGNWF = "REASSIGNWF";

	public String NOADJMADECHOICE = "NOADJMADECHOICE";

	/**
	 * Return the external list of APPR values
	 * 
	 * @return External list for APPR status value
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public String getExternalAPPRList() throws MXException, RemoteException;

	/**
	 * Verify if the user's locale is the same as that in MaxVars
	 * 
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public boolean checkForLocale() throws MXException, RemoteException;

	/**
	 * return the locale as in MaxVars
	 * 
	 * @return String
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public String getPlusCLocale() throws MXException, RemoteException;

}
