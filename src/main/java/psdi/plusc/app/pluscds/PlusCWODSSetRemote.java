package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * Title: Class PlusCWODSSetRemote Description: Remote interface of the work order data sheet set,
 * with the locale checks used before the data sheet tab is opened.
 */

public interface PlusCWODSSetRemote extends MboSetRemote
{

	/**
	 * Relationship and message names shared by the data sheet sets and screens.
	 */
	static final String PLUSDSPLAN = "PLUSDSPLAN";
	static final String PLUSCWODSINSTR = "PLUSCWODSINSTR";
	static final String PLUSCWODSPOINT = "PLUSCWODSPOINT";
	static final String PLUSCWODSINSTRPOINT = "PLUSCWODSINSTRPOINT";
	static final String PLUSCWODSINSTRPOINTS = "PLUSCWODSINSTRPOINTS";
	static final String PLUSCWODSLOOPPOINTS = "PLUSCWODSLOOPPOINTS";
	static final String NOADJMADECHOICE = "NOADJMADECHOICE";

	/**
	 * Returns false when the data sheets do not match the user's locale; callers then show a
	 * message built from getPlusCLocale instead of proceeding.
	 */
	public boolean checkForLocale() throws MXException, RemoteException;

	/**
	 * Supplies the locale text inserted into the locale mismatch messages.
	 */
	public String getPlusCLocale() throws MXException, RemoteException;

}
