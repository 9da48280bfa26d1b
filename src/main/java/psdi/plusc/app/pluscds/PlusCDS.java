package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashSet;

import psdi.app.doclink.DoclinksSet;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatusHandler;
import psdi.mbo.WFMbo;
import psdi.plusc.app.pluscds.virtual.PlusCDSChngStatusSet;
import psdi.server.AppService;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Data sheet business object; editability depends on history flag and internal status, and copies
 * skip the fields listed in skipFieldCopy.
 */
public class PlusCDS extends WFMbo implements PlusCDSRemote
{

	/**
	 * Shared by all instances and filled once on first use; isHashSetLoaded guards the fill.
	 */
	private static HashSet skipFieldCopy = new HashSet();
	private static volatile boolean isHashSetLoaded = false;

	/**
	 * PlusCDS Constructor
	 * 
	 * @param ms
	 *            MboSet
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public PlusCDS(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	public void init() throws MXException
	{
		super.init();
		try
		{
			setFieldEditibilityFlags();
			if (this.isNull("viewasloop"))
			{
				// New or legacy rows get an explicit false so later getBoolean("viewasloop")
				// checks see a value.
				this.setValue("viewasloop", false, 11L);
			}
			if (!this.toBeAdded())
			{
				// The plan number is fixed once the record exists; only a new record may set it.
				this.setFieldFlag(new String[] { "dsplannum" }, 7L, true);
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set field readOnly flag based on DS internal status
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	protected void setFieldEditibilityFlags() throws MXException, RemoteException
	{
		// Rules are as follows:
		// - Is history: ReadOnly
		// - Status = Inactive or Approved: ReadOnly
		// - viewasloop stays editable in both cases

		setAlwaysReadOnlyFields();

		// A new record has no status yet, so only the always read-only fields apply.
		if (this.toBeAdded())
		{
			return;
		}

		// History, approved or inactive records lock their descriptive fields, but viewasloop is
		// unlocked again right after.
		if (this.getBoolean("HistoryFlag") || this.getInternalStatus().equalsIgnoreCase("APPR")
				|| this.getInternalStatus().equalsIgnoreCase("INACTIVE"))
		{
			this.setFieldFlag(new String[] { "DESCRIPTION", "DS1", "DS2", "DS3", "DS4", "DS5", "DS6", "DS7", "DS8",
					"DS9", "DS10", "DSPLANNUM" }, 7L, true);

			this.setFieldFlag("viewasloop", 7L, false);
		}
	}

	/**
	 * Set the access to the related records
	 * 
	 * @param relationshipName
	 *            String
	 * @param relSet
	 *            MboSetRemote
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public void initRelationship(String relationshipName, MboSetRemote relSet) throws MXException, RemoteException
	{
		// Super runs first so the relationship is set up before it is made read-only.
		super.initRelationship(relationshipName, relSet);

		// If to be added then don't do anything
		if (this.toBeAdded())
		{
			return;
		}

		// Same lock rule as setFieldEditibilityFlags, applied to related sets except status
		// changes, asset links and documents.
		if (this.getBoolean("HistoryFlag") || this.getInternalStatus().equalsIgnoreCase("APPR")
				|| this.getInternalStatus().equalsIgnoreCase("INACTIVE"))
		{
			// Check for the MBOs that should still be modifiable.
			// Status List and Asset / Loc Link should still be modifiable.
			// Also, you should still be able to attach a document.
			if (!(relSet instanceof PlusCDSChngStatusSet) && !(relSet instanceof PlusCDSAssetsLinkSet)
					&& !(relSet instanceof DoclinksSet))
			{
				// Set everything else readOnly
				relSet.setFlag(7L, true);
			}
		}
	}

	/**
	 * Called when a new Mbo is added.
	 * 
	 * @throws MXException
	 * @throws java.rmi.RemoteException
	 */
	public void add() throws MXException, RemoteException
	{
		super.add();

		// Get server time and apply it to the created date field.
		Date curDate = ((AppService) getMboServer()).getMXServer().getDate();

		// Set the Changed by and Changed Date.
		this.setValue("changeby", getUserInfo().getUserName(), 11L);
		// Change date uses the server time fetched above so it matches statusdate.
		this.setValue("changedate", curDate, 2L);

		// Set the default status to DRAFT
		this
				.setValue("status", getTranslator().toExternalDefaultValue("PLUSCDSSTATUS",
						"DRAFT"), 11L);
		// Status date equals change date for a new record.
		this.setValue("statusdate", curDate, 11L);

		// Workflow is not active yet
		this.setValue("wfactive", false, 11L);

		// Set history flag to false
		this.setValue("historyflag", false, 11L);
	}

	/**
	 * Prevent deletion while a workflow is active or the DS is used on work orders or job plans
	 * 
	 * @throws MXException
	 * @throws java.rmi.RemoteException
	 */
	public void canDelete() throws MXException, RemoteException
	{
		if (this.toBeAdded())
		{
			return;
		}

		// A WFID above zero counts as an active workflow even when WFActive is false.
		if (this.getBoolean("WFActive") || (!this.isNull("WFID") && this.getInt("WFID") > 0))
		{
			throw new MXApplicationException("plusdsplan", "DsNoDeleteWorkFlow");
		}

		// Any use on a work order or job plan blocks deletion; count(16) is the same mode for both
		// checks.
		if (this.getMboSet(PlusCDSSetRemote.PLUSCWODS).count(16) != 0)
		{
			throw new MXApplicationException("plusdsplan", "DsNoDeleteOnWO");
		}

		if (this.getMboSet(PlusCDSSetRemote.PLUSCJPDATASHEET).count(16) != 0)
		{
			throw new MXApplicationException("plusdsplan", "DsNoDeleteOnJP");
		}
	}

	/**
	 * 
	 * Delete the associated MBO's
	 * 
	 * @param accessModifier
	 *            long
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		// Call super.delete
		super.delete(accessModifier);

		// Delete all Related Instructions / points;
		// Delete all assets/loc;
		// Delete all chng status history
		// Delete all JP data sheet entries

		MboSetRemote instructionsSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSINSTR);
		// Children are removed after the parent so undelete can restore the whole tree in the same
		// order.
		instructionsSet.deleteAll(2L);
		this.getMboSet(PlusCDSSetRemote.PLUSCDSLOOPPOINTS).deleteAll(2L);
		// Points typed under an instruction and not yet saved are reached only through it.
		MboRemote instr;
		for (int i = 0; (instr = instructionsSet.getMbo(i)) != null; i++)
		{
			instr.getMboSet(PlusCDSSetRemote.PLUSCDSINSTRPOINTS).deleteAll(2L);
		}

		MboSetRemote locationsAssetSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSASSETSLINK);
		locationsAssetSet.deleteAll(2L);

		MboSetRemote chngStatusSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSSTATUS);
		chngStatusSet.deleteAll(2L);

		// Remove all associated documents
		this.getMboSet(PlusCDSSetRemote.DOCLINKS).deleteAll(2L);

		this.getMboSet(PlusCDSSetRemote.PLUSCJPDATASHEET).deleteAll(2L);

	}

	/**
	 * 
	 * 
	 * Undelete the associated MBO's
	 * 
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public void undelete() throws MXException, RemoteException
	{
		// Call super.undelete
		super.undelete();

		// Undelete all Instructions / points;
		// Undelete all assets/loc;
		// Undelete all chng status history.

		MboSetRemote instructionsSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSINSTR);
		// Restores every child set that delete removed, including documents and job plan entries.
		instructionsSet.undeleteAll();
		this.getMboSet(PlusCDSSetRemote.PLUSCDSLOOPPOINTS).undeleteAll();
		MboRemote instr;
		for (int i = 0; (instr = instructionsSet.getMbo(i)) != null; i++)
		{
			instr.getMboSet(PlusCDSSetRemote.PLUSCDSINSTRPOINTS).undeleteAll();
		}

		MboSetRemote locationsAssetSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSASSETSLINK);
		locationsAssetSet.undeleteAll();

		MboSetRemote chngStatusSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSSTATUS);
		chngStatusSet.undeleteAll();

		this.getMboSet(PlusCDSSetRemote.DOCLINKS).undeleteAll();

		this.getMboSet(PlusCDSSetRemote.PLUSCJPDATASHEET).undeleteAll();

	}

	/**
	 * Duplicate Plus C DS -- Copies DS and assets only. Changes status to Draft. Resets Workflow check boxes
	 * 
	 * @return MboRemote
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public MboRemote duplicate() throws MXException, RemoteException
	{
		MboRemote mbo;
		MboSetRemote oldAssetsSet;
		MboSetRemote newAssetsSet;

		if (!isHashSetLoaded)
		{
			// Ensures skipCopyField can answer during copy() below.
			loadSkipFieldCopyHashSet();
		}

		// copy() applies skipCopyField, so number, status, workflow and audit fields are not
		// carried over.
		mbo = this.copy();

		// Duplicate asset/loc links
		oldAssetsSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSASSETSLINK);
		newAssetsSet = mbo.getMboSet(PlusCDSSetRemote.PLUSCDSASSETSLINK);
		oldAssetsSet.copy(newAssetsSet);

		// Copy associated documents
		this.getMboSet(PlusCDSSetRemote.DOCLINKS).copy(mbo.getMboSet(PlusCDSSetRemote.DOCLINKS));

		// Shared with copyAcrossSite
		mbo = copyDSInstrAndPoints(mbo);

		return mbo;
	}

	/**
	 * Copies instructions, then either per-instruction points or, for a loop data sheet, the loop
	 * points; never both.
	 */
	public MboRemote copyDSInstrAndPoints(MboRemote newDS) throws MXException, RemoteException
	{
		MboRemote oldInstr = null;
		MboSetRemote oldInstrSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSINSTR);
		MboSetRemote newInstrSet = newDS.getMboSet(PlusCDSSetRemote.PLUSCDSINSTR);
		MboSetRemote oldPointSet = null, newPointSet = null;
		MboRemote oldPoint = null;

		for (int i = 0; (oldInstr = oldInstrSet.getMbo(i)) != null; i++)
		{
			// After copy the new instruction is the current row of newInstrSet, which getMbo()
			// reads below.
			oldInstr.copy(newInstrSet);

			// Instruction points are not copied for a Loop; the loop points are copied below instead.
			if (!newDS.getBoolean("viewasloop"))
			{
				oldPointSet = oldInstr.getMboSet(PlusCDSSetRemote.PLUSCDSINSTRPOINTS);
				newPointSet = newInstrSet.getMbo().getMboSet(PlusCDSSetRemote.PLUSCDSINSTRPOINTS);

				for (int count = 0; (oldPoint = oldPointSet.getMbo(count)) != null; count++)
				{
					oldPoint.copy(newPointSet);
				}
			}
		}

		// if the newDS is a Loop, add the looppoints
		if (newDS.getBoolean("viewasloop"))
		{
			oldPointSet = this.getMboSet(PlusCDSSetRemote.PLUSCDSLOOPPOINTS);
			newPointSet = newDS.getMboSet(PlusCDSSetRemote.PLUSCDSLOOPPOINTS);
			for (int count = 0; (oldPoint = oldPointSet.getMbo(count)) != null; count++)
			{
				oldPoint.copy(newPointSet);
			}
		}

		return newDS;
	}

	private static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException
	{
		// Filled under the class lock; the flag is set only once the set is full.
		skipFieldCopy.add("DSPLANNUM");
		skipFieldCopy.add("HISTORYFLAG");
		skipFieldCopy.add("STATUS");
		skipFieldCopy.add("STATUSDATE");
		skipFieldCopy.add("CHANGEDATE");
		skipFieldCopy.add("CHANGEBY");
		skipFieldCopy.add("REPORTDATE");
		skipFieldCopy.add("REPORTEDBY");
		skipFieldCopy.add("WFACTIVE");
		skipFieldCopy.add("WFID");
		isHashSetLoaded = true;
	}

	protected boolean skipCopyField(MboValueInfo mboValInfo) throws RemoteException, MXException
	{
		// Determines which fields are copied.
		if (!isHashSetLoaded)
		{
			loadSkipFieldCopyHashSet();
		}

		// Names are compared as stored, in upper case.
		return skipFieldCopy.contains(mboValInfo.getName());
	}

	/**
	 * Return instance of the status handler
	 * 
	 * return PlusCDSStatusHandler instance
	 */
	protected StatusHandler getStatusHandler()
	{
		return new PlusCDSStatusHandler(this);
	}

	/**
	 * Return list of status history
	 * 
	 * @return MboSetRemote
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	protected MboSetRemote getStatusHistory() throws MXException, RemoteException
	{
		return this.getMboSet(PlusCDSSetRemote.PLUSCDSSTATUS);
	}

	/**
	 * return the name of the list relationship
	 * 
	 * @return String
	 */
	public String getStatusListName()
	{
		return PlusCDSSetRemote.PLUSCDSSTATUS;
	}

	private void setAlwaysReadOnlyFields() throws MXException, RemoteException
	{
		// Some fields are always read only, don't allow users to change them

		setFieldFlag(new String[] { "changeby", "changedate", "statusdate", "status", "wfactive", "wfid", "historyflag" }, 7L, true);
	}

	/**
	 * Copy the data sheet to another site
	 * 
	 * @param toMboSet
	 * @param siteID
	 * @return the copied data sheet
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboRemote copyAcrossSite(MboSetRemote toMboSet, String siteID) throws MXException, RemoteException
	{
		// Copy main DS record into new site dsplanset
		MboRemote newDS = copy(toMboSet);

		// Compare the PLUSCLOCALE setting of the From Site and the To Site
		String thisSite = getUserInfo().getSite();
		// The site's locale is read by switching the user's site temporarily and restoring it
		// before any exception is thrown.
		String thisLocale = getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());
		getUserInfo().setSite(siteID);
		String toLocale = getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());
		getUserInfo().setSite(thisSite);

		// Copying between sites with different PLUSCLOCALE values is refused because point values
		// are locale formatted.
		if (! thisLocale.equalsIgnoreCase(toLocale))
		{
			// The two sites use different locales
			Object[] params = { thisSite, thisLocale, siteID, toLocale };
			throw new MXApplicationException("plusdsplan", "SiteHaveDiffLocales", params);
		}
		// Unlike duplicate(), a cross-site copy keeps the same plan number, only under the new
		// site.
		newDS.setValue("dsplannum", getString("dsplannum"), 11L);
		newDS.setValue("SITEID", siteID, 11L);
		// Now you need to copy all attached instructions and measurement points.
		newDS = copyDSInstrAndPoints(newDS);

		return newDS;
	}
}
