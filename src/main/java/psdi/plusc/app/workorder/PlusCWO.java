/*
 * Extends the work order business object with calibration data sheets, their instruments and their
 * calibration points. Duplicating a work order copies that whole tree onto the new order. Applying
 * a job plan, or choosing a data sheet plan, copies approved plans in as new data sheet,
 * instrument and point rows. Edits to the data sheet relations are limited by the history flag, by
 * edit settings fetched from the service and by a locale system property. isTolWarning scans the
 * copied points for any recorded as-found or as-left error, and copyDSPlansToWO is the shared
 * worker behind both plan-copy entry points.
 */
package psdi.plusc.app.workorder;

import java.rmi.RemoteException;

import psdi.app.common.AncMbo;
import psdi.app.workorder.WoEditSettings;
import psdi.mbo.HierarchicalMboRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatusHandler;
import psdi.plus.app.workorder.PlusWO;
import psdi.plusc.app.pluscds.PlusCDSPoint;
import psdi.plusc.app.pluscds.PlusCDSPointSet;
import psdi.plusc.app.pluscds.PlusCWODS;
import psdi.plusc.app.pluscds.PlusCWODSInstr;
import psdi.plusc.app.pluscds.PlusCWODSInstrSet;
import psdi.plusc.app.pluscds.PlusCWODSPoint;
import psdi.plusc.app.pluscds.PlusCWODSPointSet;
import psdi.plusc.app.pluscds.PlusCWODSSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Work order carrying the PLUSCWODS relation, whose rows own PLUSCWODSINSTR instruments; points
 * hang off each instrument or, in loop view, off the data sheet itself.
 */
public class PlusCWO extends PlusWO

	implements PlusCWORemote, HierarchicalMboRemote, AncMbo
{

	/**
	 * Edit settings for this work order; within this class it is fetched again from the service
	 * right before each read, so no stale value is used here.
	 */
	WoEditSettings isSettings;

	/**
	 * Builds the work order inside its owning set by passing the set to the parent constructor.
	 */
	public PlusCWO(MboSet mboset)
		throws MXException, RemoteException
	{
		super(mboset);
	}

	/**
	 * Delegates to the parent save with no added data sheet handling.
	 */
	public void save()
		throws MXException, RemoteException
	{
		super.save();
	}

	/**
	 * The parent creates the new work order first, so duplicateWODS has a target whose PLUSCWODS
	 * relation it can fill.
	 */
	public MboRemote duplicate()
		throws MXException, RemoteException
	{
		return duplicateWODS(super.duplicate());
	}

	/**
	 * Copies each data sheet of this work order into newMbo's PLUSCWODS, then that sheet's
	 * instruments, then either instrument points or loop points, and returns newMbo. The code
	 * treats getMbo() on a target set as the row just copied.
	 */
	public MboRemote duplicateWODS(MboRemote newMbo)
		throws MXException, RemoteException
	{
		MboRemote sourceDS = null;
		MboRemote sourcePoint = null;
		MboRemote sourceInstr = null;
		MboSetRemote sourceDSSet = getMboSet("PLUSCWODS");
		MboSetRemote targetDSSet = newMbo.getMboSet("PLUSCWODS");
		int dsIndex = 0;
		// The loop ends when getMbo returns null past the last row, so an order with no data
		// sheets leaves the target untouched.
		while((sourceDS = sourceDSSet.getMbo(dsIndex)) != null)
		{
			sourceDS.copy(targetDSSet);
			((PlusCWODS)targetDSSet.getMbo()).setIsAddingToWO(true);
			MboSetRemote sourceInstrSet = sourceDS.getMboSet("PLUSCWODSINSTR");
			MboSetRemote targetInstrSet = targetDSSet.getMbo().getMboSet("PLUSCWODSINSTR");
			int instrIndex = 0;
			while((sourceInstr = sourceInstrSet.getMbo(instrIndex)) != null) 
			{
				sourceInstr.copy(targetInstrSet);
				// viewasloop is read from the copied sheet: when false, each instrument's own
				// points are copied under the instrument copy.
				if(!targetDSSet.getMbo().getBoolean("viewasloop"))
				{
					MboSetRemote sourcePointSet = sourceInstr.getMboSet("PLUSCWODSINSTRPOINTS");
					MboSetRemote targetPointSet = targetInstrSet.getMbo().getMboSet("PLUSCWODSINSTRPOINTS");
					for(int pointIndex = 0; (sourcePoint = sourcePointSet.getMbo(pointIndex)) != null; pointIndex++)
						sourcePoint.copy(targetPointSet);

				}
				instrIndex++;
			}
			// Loop-view sheets get their points at sheet level instead; for example, a loop sheet
			// with 2 instruments yields 2 instrument copies with no instrument points plus every
			// loop point.
			if(targetDSSet.getMbo().getBoolean("viewasloop"))
			{
				MboSetRemote sourceLoopPointSet = sourceDS.getMboSet("PLUSCWODSLOOPPOINTS");
				MboSetRemote targetLoopPointSet = targetDSSet.getMbo().getMboSet("PLUSCWODSLOOPPOINTS");
				for(int loopIndex = 0; (sourcePoint = sourceLoopPointSet.getMbo(loopIndex)) != null; loopIndex++)
					sourcePoint.copy(targetLoopPointSet);

			}
			((PlusCWODS)targetDSSet.getMbo()).setIsAddingToWO(false);
			dsIndex++;
		}
		return newMbo;
	}

	/**
	 * Runs the parent check first, then adds checks only for PLUSCWODS and PLUSCWODSINSTRPOINTS;
	 * each failure throws and names the work order number.
	 */
	public void canEditRelatedSet(String relationName)
		throws MXException, RemoteException
	{
		super.canEditRelatedSet(relationName);
		if(relationName.equals("PLUSCWODS") || relationName.equals("PLUSCWODSINSTRPOINTS"))
		{
			// When flag 7 is set on the set that holds this work order, the history and settings
			// checks below are skipped entirely.
			if(((PlusCWOSet)getThisMboSet()).isFlagSet(7L))
				return;
			// A history work order may still be edited only while isWOInEditHist reports it is in
			// edit-history mode.
			if(getBoolean("HistoryFlag") && !isWOInEditHist())
			{
				Object params[] = {
					getString("wonum")
				};
				throw new MXApplicationException("workorder", "WOHistory", params);
			}
			// Settings come from the service for this work order; adding or removing data sheets
			// needs canEditEq, while points need canEditLoc, and both errors also show the status.
			isSettings = ((PlusCWOService)getMboServer()).getISEditSettings(this);
			if(relationName.equals("PLUSCWODS") && !isSettings.canEditEq())
			{
				Object dsParams[] = {
					getString("wonum"), getString("status")
				};
				throw new MXApplicationException("PLUSDSPLAN", "PlusCAddRemDSToWO", dsParams);
			}
			if(relationName.equals("PLUSCWODSINSTRPOINTS") && !isSettings.canEditLoc())
			{
				Object pointParams[] = {
					getString("wonum"), getString("status")
				};
				throw new MXApplicationException("PLUSDSPLAN", "PlusCAddRemCPToWO", pointParams);
			}
		}
	}

	/**
	 * Acts only on a relation set already instantiated; a null result means nothing to mark. The
	 * two data sheet relations get the locale rule below and never reach the parent; every other
	 * relation goes to the parent.
	 */
	public void setRelatedMboEditibility(String relationName)
		throws MXException, RemoteException
	{
		MboSetRemote relatedSet = getInstanciatedMboSet(relationName);
		if(relatedSet == null)
			return;
		if(relationName.equals("PLUSCWODS") || relationName.equals("PLUSCWODSINSTRPOINTS"))
		{
			// Data sheets are read only unless the user's locale matches the configured one
			String requiredLocale = getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());
			// Locales compare case-insensitively against the user locale's toString form; for
			// example, PLUSCLOCALE "EN_US" with user locale en_US matches and clears flag 7, while
			// "fr_FR" sets it with a message naming fr_FR.
			if(!requiredLocale.equalsIgnoreCase(getUserInfo().getLocale().toString()))
			{
				Object params[] = {
					requiredLocale
				};
				relatedSet.setFlag(7L, true, new MXApplicationException("plusdsplan", "LocalenotmatchReadOnly", params));
			} else
			{
				relatedSet.setFlag(7L, false);
			}
		} else
		{
			super.setRelatedMboEditibility(relationName);
		}
	}

	/**
	 * A null HistoryFlag counts as not history; only a true flag forces false before the settings
	 * are consulted.
	 */
	public boolean canEditAsFoundAsLeftFields()
		throws MXException, RemoteException
	{
		if(!isNull("HistoryFlag") && getBoolean("HistoryFlag"))
			return false;
		isSettings = ((PlusCWOService)getMboServer()).getISEditSettings(this);
		// The answer otherwise rests solely on canEditGL from freshly fetched settings.
		return isSettings.canEditGL();
	}

	/**
	 * After the parent copies the job plan, narrows in three queries: asset links for the job
	 * plan, the job plan data sheets on those links, then the plans they name. Each empty result
	 * ends quietly, and the plans found are added as new loop-view rows.
	 */
	public void copyJobPlanToWorkPlan()
		throws MXException, RemoteException
	{
		super.copyJobPlanToWorkPlan();
		// Returns only when job plan, asset and location are all null; any one of them lets the
		// lookup run.
		if(isNull("jpnum") && isNull("eqnum") && isNull("location"))
			return;
		String where;
		// Without an asset, links must match the location; with one, they may also match the asset
		// or its item number through the equipment relation.
		if(isNull("eqnum"))
			where = "jpnum = :jpnum  and location = :location ";
		else
			where = "jpnum = :jpnum  and (  location = :location or  eqnum = :eqnum or  itemnum = :equipment.itemnum  ) ";
		MboSetRemote resultSet = getMboSet("$AssetSpLink", "JPASSETSPLINK", where);
		if(resultSet.isEmpty())
			return;
		MboRemote link = null;
		String linkIds = "";
		// Builds a comma list of link ids; for example ids 12 and 15 give "12,15" and the filter
		// "jpassetsplinkid in ( 12,15) ".
		for(int linkIndex = 0; (link = resultSet.getMbo(linkIndex)) != null; linkIndex++)
		{
			if(!linkIds.equals(""))
				linkIds = linkIds + ",";
			linkIds = linkIds + link.getInt("jpassetsplinkid");
		}

		if(linkIds.equals(""))
			return;
		where = "jpassetsplinkid in ( " + linkIds + ") ";
		resultSet = getMboSet("$jpDataSheets", "PLUSCJPDATASHEET", where);
		if(resultSet.isEmpty())
			return;
		MboRemote dataSheet = null;
		String planNums = "";
		for(int sheetIndex = 0; (dataSheet = resultSet.getMbo(sheetIndex)) != null; sheetIndex++)
		{
			if(!planNums.equals(""))
				planNums = planNums + ",";
			// Each plan number is quoted with single quotes doubled, so A'B becomes 'A''B' and the
			// list reads like 'P1','A''B'.
			planNums = planNums + "'" + dataSheet.getString("dsplannum").replace("'", "''") + "'";
		}

		if(planNums.equals(""))
			return;
		where = " dsplannum in ( " + planNums + ") ";
		MboSetRemote dsPlanSet = getMboSet("$PlusDSPlans", "PLUSDSPLAN", where);
		if(dsPlanSet.isEmpty())
		{
			return;
		} else
		{
			PlusCWODSSet woDataSheets = (PlusCWODSSet)getMboSet("PLUSCWODS");
			// The ordering is set on the work order's data sheet set before rows are added to it.
			woDataSheets.setOrderBy("dsplannum desc");
			// A null plan number makes copyDSPlansToWO add one new loop-view row per plan.
			copyDSPlansToWO(woDataSheets, dsPlanSet, null);
			return;
		}
	}

	/**
	 * Does nothing when mbo is null or has no plan number. Otherwise it passes the whole set that
	 * holds mbo; the plan number only switches copyDSPlansToWO into current-row mode, and its
	 * value is not otherwise read.
	 */
	public void copyDSPlanToWO(Mbo mbo)
		throws MXException, RemoteException
	{
		if(mbo == null)
			return;
		if(mbo.isNull("dsplannum"))
		{
			return;
		} else
		{
			MboSetRemote planSet = mbo.getThisMboSet();
			PlusCWODSSet woDataSheets = (PlusCWODSSet)getMboSet("PLUSCWODS");
			copyDSPlansToWO(woDataSheets, planSet, mbo.getString("dsplannum"));
			return;
		}
	}

	/**
	 * Checks every plan first and then copies, so an unapproved plan throws before any row is
	 * changed. For each plan it fills a data sheet row from the plan header and asset links, adds
	 * instruments, then adds instrument or loop points depending on viewasloop.
	 */
	private void copyDSPlansToWO(PlusCWODSSet woDataSheets, MboSetRemote dsPlans, String dsPlanNum)
		throws MXException, RemoteException
	{
		PlusCWODS woDS = null;
		PlusCWODSInstr woInstr = null;
		MboRemote source = null;
		MboRemote dsPlan = null;
		String where = "";
		int planIndex = 0;
		int instrIndex = 0;
		while((dsPlan = dsPlans.getMbo(planIndex)) != null) 
		{
			// The translator maps the displayed status to its internal PLUSCDSSTATUS value, so any
			// synonym of APPR passes; the error names the first plan that fails.
			if(!getTranslator().toInternalString("PLUSCDSSTATUS", dsPlan.getString("status")).equals("APPR"))
			{
				Object params[] = {
					dsPlan.getString("dsplannum")
				};
				throw new MXApplicationException("plusdsplan", "DsNotApprovedNoneAdded", params);
			}
			planIndex++;
		}
		// The index is reset because the approval pass left it past the last plan.
		planIndex = 0;
		while((dsPlan = dsPlans.getMbo(planIndex)) != null) 
		{
			// A single plan fills the current data sheet row; a plan list adds new rows shown as loops
			if(dsPlanNum != null)
			{
				woDS = (PlusCWODS)woDataSheets.getMbo();
				woDS.setValue("viewasloop", false, 11L);
			} else
			{
				woDS = (PlusCWODS)woDataSheets.add();
				woDS.setValue("viewasloop", true, 11L);
			}
			// The adding flag is held true from here until all of this plan's children are in, and
			// is reset just before the next plan.
			woDS.setIsAddingToWO(true);
			woDS.setValue("DESCRIPTION", dsPlan.getString("DESCRIPTION"), 11L);
			woDS.setValue("DS1", dsPlan.getString("DS1"), 11L);
			woDS.setValue("DS2", dsPlan.getString("DS2"), 11L);
			woDS.setValue("DS3", dsPlan.getString("DS3"), 11L);
			woDS.setValue("DS4", dsPlan.getString("DS4"), 11L);
			woDS.setValue("DS5", dsPlan.getString("DS5"), 11L);
			woDS.setValue("DS6", dsPlan.getString("DS6"), 11L);
			woDS.setValue("DS7", dsPlan.getString("DS7"), 11L);
			woDS.setValue("DS8", dsPlan.getString("DS8"), 11L);
			woDS.setValue("DS9", dsPlan.getString("DS9"), 11L);
			woDS.setValue("DS10", dsPlan.getString("DS10"), 11L);
			woDS.setValue("DSPLANNUM", dsPlan.getString("DSPLANNUM"), 11L);
			// Only rows added from a plan list get ISADDED false; a current row keeps its value.
			if(dsPlanNum == null)
				woDS.setValue("ISADDED", false, 11L);
			// Same location, asset and item rule as copyJobPlanToWorkPlan, with the plan number
			// bound as parameter 1.
			if(isNull("eqnum"))
				where = " dsplannum = :1 and ( location = :location ) ";
			else
				where = " dsplannum = :1 and (  location = :location or  eqnum = :eqnum or  itemnum = :equipment.itemnum  ) ";
			SqlFormat sqlFormat = new SqlFormat(this, where);
			sqlFormat.setObject(1, "PLUSDSPLAN", "DSPLANNUM", dsPlan.getString("DSPLANNUM"));
			MboSetRemote assetLinks = getMboSet("$DSAssetsLink", "PLUSCDSASSETSLINK", sqlFormat.format());
			if(!assetLinks.isEmpty())
			{
				int linkIndex = 0;
				// When several links match, each one overwrites DSAL1 to DSAL10, so the values of
				// the last link read remain.
				while((source = assetLinks.getMbo(linkIndex)) != null) 
				{
					woDS.setValue("DSAL1", source.getString("DSAL1"), 11L);
					woDS.setValue("DSAL2", source.getString("DSAL2"), 11L);
					woDS.setValue("DSAL3", source.getString("DSAL3"), 11L);
					woDS.setValue("DSAL4", source.getString("DSAL4"), 11L);
					woDS.setValue("DSAL5", source.getString("DSAL5"), 11L);
					woDS.setValue("DSAL6", source.getString("DSAL6"), 11L);
					woDS.setValue("DSAL7", source.getString("DSAL7"), 11L);
					woDS.setValue("DSAL8", source.getString("DSAL8"), 11L);
					woDS.setValue("DSAL9", source.getString("DSAL9"), 11L);
					woDS.setValue("DSAL10", source.getString("DSAL10"), 11L);
					linkIndex++;
				}
			}
			// Read-only fields are applied only after all header and link values are written.
			woDS.setReadOnlyFields();
			PlusCWODSInstrSet woInstrs = (PlusCWODSInstrSet)woDS.getMboSet("PLUSCWODSINSTR");
			sqlFormat = new SqlFormat(this, " dsplannum = :1 ");
			sqlFormat.setObject(1, "PLUSDSPLAN", "DSPLANNUM", dsPlan.getString("DSPLANNUM"));
			MboSetRemote dsInstrs = getMboSet("$PlusDSInstrs", "PLUSCDSINSTR", sqlFormat.format());
			// Instruments are read in descending assetfunction order, which is the order they are
			// added.
			dsInstrs.setOrderBy("assetfunction desc");
			if(!dsInstrs.isEmpty())
			{
				for(instrIndex = 0; (source = dsInstrs.getMbo(instrIndex)) != null; instrIndex++)
				{
					woInstr = (PlusCWODSInstr)woInstrs.add();
					// EQNUM comes from this work order, not from the plan instrument; every other
					// field comes from the plan instrument.
					woInstr.setValue("EQNUM", getString("EQNUM"), 11L);
					woInstr.setValue("ALLOWPOINTINSERTS", source.getString("ALLOWPOINTINSERTS"), 11L);
					woInstr.setValue("DESCRIPTION", source.getString("DESCRIPTION"), 11L);
					woInstr.setValue("DSPLANNUM", source.getString("DSPLANNUM"), 11L);
					woInstr.setValue("INPUTPRECISION", source.getString("INPUTPRECISION"), 11L);
					woInstr.setValue("INSTRCALRANGEEU", source.getString("INSTRCALRANGEEU"), 11L);
					woInstr.setValue("INSTRCALRANGEFROM", source.getString("INSTRCALRANGEFROM"), 11L);
					woInstr.setValue("INSTRCALRANGETO", source.getString("INSTRCALRANGETO"), 11L);
					woInstr.setValue("INSTROUTRANGEEU", source.getString("INSTROUTRANGEEU"), 11L);
					woInstr.setValue("INSTROUTRANGEFROM", source.getString("INSTROUTRANGEFROM"), 11L);
					woInstr.setValue("INSTROUTRANGETO", source.getString("INSTROUTRANGETO"), 11L);
					woInstr.setValue("INSTRSEQ", source.getString("INSTRSEQ"), 11L);
					woInstr.setValue("NOADJMADECHOICE", source.getString("NOADJMADECHOICE"), 11L);
					woInstr.setValue("OUTPUTPRECISION", source.getString("OUTPUTPRECISION"), 11L);
					woInstr.setValue("PLANTYPE", source.getString("PLANTYPE"), 11L);
					woInstr.setValue("PROCESSEU", source.getString("PROCESSEU"), 11L);
					woInstr.setValue("PROCESSEUFACTOR", source.getString("PROCESSEUFACTOR"), 11L);
					woInstr.setValue("RON1LOWERVALUE", source.getString("RON1LOWERVALUE"), 11L);
					woInstr.setValue("RON1TYPE", source.getString("RON1TYPE"), 11L);
					woInstr.setValue("RON1UPPERVALUE", source.getString("RON1UPPERVALUE"), 11L);
					woInstr.setValue("TOL1LOWERVALUE", source.getString("TOL1LOWERVALUE"), 11L);
					woInstr.setValue("TOL1TYPE", source.getString("TOL1TYPE"), 11L);
					woInstr.setValue("TOL1UPPERVALUE", source.getString("TOL1UPPERVALUE"), 11L);
					woInstr.setValue("TOL1STATUS", source.getString("TOL1STATUS"), 11L);
					woInstr.setValue("TOL2LOWERVALUE", source.getString("TOL2LOWERVALUE"), 11L);
					woInstr.setValue("TOL2TYPE", source.getString("TOL2TYPE"), 11L);
					woInstr.setValue("TOL2UPPERVALUE", source.getString("TOL2UPPERVALUE"), 11L);
					woInstr.setValue("TOL2STATUS", source.getString("TOL2STATUS"), 11L);
					woInstr.setValue("TOL3LOWERVALUE", source.getString("TOL3LOWERVALUE"), 11L);
					woInstr.setValue("TOL3TYPE", source.getString("TOL3TYPE"), 11L);
					woInstr.setValue("TOL3UPPERVALUE", source.getString("TOL3UPPERVALUE"), 11L);
					woInstr.setValue("TOL3STATUS", source.getString("TOL3STATUS"), 11L);
					woInstr.setValue("TOL4LOWERVALUE", source.getString("TOL4LOWERVALUE"), 11L);
					woInstr.setValue("TOL4TYPE", source.getString("TOL4TYPE"), 11L);
					woInstr.setValue("TOL4UPPERVALUE", source.getString("TOL4UPPERVALUE"), 11L);
					woInstr.setValue("TOL4STATUS", source.getString("TOL4STATUS"), 11L);
					woInstr.setValue("CLIPLIMITS", source.getString("CLIPLIMITS"), 11L);
					woInstr.setValue("ASSETFUNCTION", source.getString("ASSETFUNCTION"), 11L);
					woInstr.setValue("SQUAREROOT", source.getString("SQUAREROOT"), 11L);
					woInstr.setValue("TOL1SUMEU", source.getString("TOL1SUMEU"), 11L);
					woInstr.setValue("TOL2SUMEU", source.getString("TOL2SUMEU"), 11L);
					woInstr.setValue("TOL3SUMEU", source.getString("TOL3SUMEU"), 11L);
					woInstr.setValue("TOL4SUMEU", source.getString("TOL4SUMEU"), 11L);
					woInstr.setValue("TOL1SUMSPAN", source.getString("TOL1SUMSPAN"), 11L);
					woInstr.setValue("TOL2SUMSPAN", source.getString("TOL2SUMSPAN"), 11L);
					woInstr.setValue("TOL3SUMSPAN", source.getString("TOL3SUMSPAN"), 11L);
					woInstr.setValue("TOL4SUMSPAN", source.getString("TOL4SUMSPAN"), 11L);
					woInstr.setValue("TOL1SUMURV", source.getString("TOL1SUMURV"), 11L);
					woInstr.setValue("TOL2SUMURV", source.getString("TOL2SUMURV"), 11L);
					woInstr.setValue("TOL3SUMURV", source.getString("TOL3SUMURV"), 11L);
					woInstr.setValue("TOL4SUMURV", source.getString("TOL4SUMURV"), 11L);
					woInstr.setValue("TOL1SUMREAD", source.getString("TOL1SUMREAD"), 11L);
					woInstr.setValue("TOL2SUMREAD", source.getString("TOL2SUMREAD"), 11L);
					woInstr.setValue("TOL3SUMREAD", source.getString("TOL3SUMREAD"), 11L);
					woInstr.setValue("TOL4SUMREAD", source.getString("TOL4SUMREAD"), 11L);
					woInstr.setValue("TOL1SUMDIRECTION", source.getString("TOL1SUMDIRECTION"), 11L);
					woInstr.setValue("TOL2SUMDIRECTION", source.getString("TOL2SUMDIRECTION"), 11L);
					woInstr.setValue("TOL3SUMDIRECTION", source.getString("TOL3SUMDIRECTION"), 11L);
					woInstr.setValue("TOL4SUMDIRECTION", source.getString("TOL4SUMDIRECTION"), 11L);
					woInstr.setValue("TOL1NOADJLIMIT", source.getString("TOL1NOADJLIMIT"), 11L);
					woInstr.setValue("TOL2NOADJLIMIT", source.getString("TOL2NOADJLIMIT"), 11L);
					woInstr.setValue("TOL3NOADJLIMIT", source.getString("TOL3NOADJLIMIT"), 11L);
					woInstr.setValue("TOL4NOADJLIMIT", source.getString("TOL4NOADJLIMIT"), 11L);
					woInstr.setReadOnlyFields();
					// viewasloop on the sheet decides: when false, each instrument gets its own
					// points here; when true, points are added once at sheet level after the
					// instruments.
					if(!woDS.getBoolean("viewasloop"))
					{
						PlusCWODSPointSet woPoints = (PlusCWODSPointSet)woInstr.getMboSet("PLUSCWODSINSTRPOINTS");
						PlusCDSPointSet dsPoints = (PlusCDSPointSet)source.getMboSet("PLUSCDSINSTRPOINTS");
						// Points are added in descending point order.
						dsPoints.setOrderBy("point desc");
						PlusCDSPoint dsPoint = null;
						if(!dsPoints.isEmpty())
						{
							int pointIndex = 0;
							while((dsPoint = (PlusCDSPoint)dsPoints.getMbo(pointIndex)) != null) 
							{
								PlusCWODSPoint woPoint = (PlusCWODSPoint)woPoints.add();
								woPoint.setValue("DSPLANNUM", dsPoint.getString("DSPLANNUM"), 11L);
								woPoint.setValue("INPUTPERCENT", dsPoint.getString("INPUTPERCENT"), 11L);
								woPoint.setValue("INPUTVALUE", dsPoint.getString("INPUTVALUE"), 11L);
								woPoint.setValue("INSTRSEQ", dsPoint.getString("INSTRSEQ"), 11L);
								woPoint.setValue("OUTPUTVALUE", dsPoint.getString("OUTPUTVALUE"), 11L);
								woPoint.setValue("PLANTYPE", dsPoint.getString("PLANTYPE"), 11L);
								woPoint.setValue("POINT", dsPoint.getString("POINT"), 11L);
								woPoint.setValue("POINTDESCRIPTION", dsPoint.getString("POINTDESCRIPTION"), 11L);
								woPoint.setValue("RON1LOWER", dsPoint.getString("RON1LOWER"), 11L);
								woPoint.setValue("RON1UPPER", dsPoint.getString("RON1UPPER"), 11L);
								woPoint.setValue("SETPOINTACTION", dsPoint.getString("SETPOINTACTION"), 11L);
								woPoint.setValue("SETPOINTVALUE", dsPoint.getString("SETPOINTVALUE"), 11L);
								woPoint.setValue("DIRECTION", dsPoint.getString("DIRECTION"), 11L);
								// ISADDED false marks each point as coming from the plan.
								woPoint.setValue("ISADDED", false, 11L);
								woPoint.setReadOnlyFields();
								pointIndex++;
							}
						}
					}
				}

				// This block sits inside the non-empty instrument check, so a plan with no
				// instruments gets no loop points either.
				if(woDS.getBoolean("viewasloop"))
				{
					PlusCWODSPointSet woLoopPoints = (PlusCWODSPointSet)woDS.getMboSet("PLUSCWODSLOOPPOINTS");
					PlusCDSPointSet dsLoopPoints = null;
					PlusCDSPoint dsLoopPoint = null;
					SqlFormat loopFormat = new SqlFormat(this, " dsplannum = :1 ");
					loopFormat.setObject(1, "PLUSDSPLAN", "DSPLANNUM", dsPlan.getString("DSPLANNUM"));
					// Loop points are queried by plan number alone, not through any instrument.
					dsLoopPoints = (PlusCDSPointSet)getMboSet("$PlusDSLoopPoints", "PLUSCDSPOINT", loopFormat.format());
					dsLoopPoints.setOrderBy("point desc");
					if(!dsLoopPoints.isEmpty())
					{
						int loopIndex = 0;
						while((dsLoopPoint = (PlusCDSPoint)dsLoopPoints.getMbo(loopIndex)) != null) 
						{
							PlusCWODSPoint woLoopPoint = (PlusCWODSPoint)woLoopPoints.add();
							woLoopPoint.setValue("DSPLANNUM", dsLoopPoint.getString("DSPLANNUM"), 11L);
							woLoopPoint.setValue("INPUTPERCENT", dsLoopPoint.getString("INPUTPERCENT"), 11L);
							woLoopPoint.setValue("INPUTVALUE", dsLoopPoint.getString("INPUTVALUE"), 11L);
							woLoopPoint.setValue("INSTRSEQ", dsLoopPoint.getString("INSTRSEQ"), 11L);
							woLoopPoint.setValue("OUTPUTVALUE", dsLoopPoint.getString("OUTPUTVALUE"), 11L);
							woLoopPoint.setValue("PLANTYPE", dsLoopPoint.getString("PLANTYPE"), 11L);
							woLoopPoint.setValue("POINT", dsLoopPoint.getString("POINT"), 11L);
							woLoopPoint.setValue("POINTDESCRIPTION", dsLoopPoint.getString("POINTDESCRIPTION"), 11L);
							woLoopPoint.setValue("RON1LOWER", dsLoopPoint.getString("RON1LOWER"), 11L);
							woLoopPoint.setValue("RON1UPPER", dsLoopPoint.getString("RON1UPPER"), 11L);
							woLoopPoint.setValue("SETPOINTACTION", dsLoopPoint.getString("SETPOINTACTION"), 11L);
							woLoopPoint.setValue("SETPOINTVALUE", dsLoopPoint.getString("SETPOINTVALUE"), 11L);
							woLoopPoint.setValue("DIRECTION", dsLoopPoint.getString("DIRECTION"), 11L);
							woLoopPoint.setValue("ISADDED", false, 11L);
							woLoopPoint.setReadOnlyFields();
							loopIndex++;
						}
					}
				}
			}
			woDS.setIsAddingToWO(false);
			planIndex++;
		}
	}

	/**
	 * Each call returns a new PlusCWOStatusHandler bound to this work order.
	 */
	protected StatusHandler getStatusHandler()
	{
		return new PlusCWOStatusHandler(this);
	}

	/**
	 * Returns true as soon as any instrument point on a sheet not marked for deletion has a
	 * non-null, nonzero ASFOUNDERROR or ASLEFTERROR in tolerance 1 to 4; loop points are not
	 * scanned. For example, ASFOUNDERROR3 of 0.2 gives true, while all nulls and zeros give false.
	 */
	public boolean isTolWarning()
		throws MXException, RemoteException
	{
		// Warns only when PLUSCTOLWARN is 1, as PlusCFldToleranceUpdate does.
		if(getMboServer().getMaxVar().getInt("PLUSCTOLWARN", getUserInfo()) != 1)
			return false;
		MboRemote woDS = null;
		MboRemote woInstr = null;
		MboRemote woPoint = null;
		MboSetRemote woDataSheets = getMboSet("PLUSCWODS");
		// Data sheets marked for deletion are skipped. The counters are short, so they cap how many
		// rows can be walked.
		for(short dsIndex = 0; (woDS = woDataSheets.getMbo(dsIndex)) != null; dsIndex++)
		{
			if(woDS.toBeDeleted())
				continue;
			MboSetRemote woInstrs = woDS.getMboSet("PLUSCWODSINSTR");
			for(short instrIndex = 0; (woInstr = woInstrs.getMbo(instrIndex)) != null; instrIndex++)
			{
				MboSetRemote woPoints = woInstr.getMboSet("PLUSCWODSINSTRPOINTS");
				for(short pointIndex = 0; (woPoint = woPoints.getMbo(pointIndex)) != null; pointIndex++)
				{
					int tolerance = 1;
					// Checks tolerances 1 through 4, as-found before as-left for each.
					while(tolerance < 5) 
					{
						if(!woPoint.isNull("ASFOUNDERROR" + tolerance) && woPoint.getDouble("ASFOUNDERROR" + tolerance) != 0.0D)
							return true;
						if(!woPoint.isNull("ASLEFTERROR" + tolerance) && woPoint.getDouble("ASLEFTERROR" + tolerance) != 0.0D)
							return true;
						tolerance++;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Copies the plan tool rows into TOOLTRANS, pairing names by position: TaskId goes to
	 * ActualsTaskID, RATE to TOOLRATE, and ToolQty, ToolNum and ToolHrs keep their names.
	 */
	public void copyPlanToolToToolTransSet(MboSetRemote planTools)
		throws MXException, RemoteException
	{
		MboSetRemote toolTrans = getMboSet("TOOLTRANS");
		toolTrans.copy(planTools, new String[] {
			"TaskId", "ToolQty", "ToolNum", "ToolHrs", "RATE"
		}, new String[] {
			"ActualsTaskID", "ToolQty", "ToolNum", "ToolHrs", "TOOLRATE"
		});
	}
}
