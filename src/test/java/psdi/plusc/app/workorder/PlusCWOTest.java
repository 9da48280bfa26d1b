/*
 * Exercises data sheets on work orders from end to end through the fixture's server. Most tests
 * build templates with the template helper and put them on a work order in one of two ways. pick
 * adds a sheet and fills it with copyDSPlanToWO, while jobPlanWO sets up job plan links for
 * copyJobPlanToWorkPlan. Tests then save and reload through where or freshWO to check what was
 * stored. Readings set with reading always use input 50.00, so only the output decides tolerance
 * results. The settings PLUSCAUTOSTATUS and PLUSCTOLWARN switch automatic status and tolerance
 * warnings on and off within a test.
 */
package psdi.plusc.app.workorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * Data sheets on work orders: picking and copying templates, auto status, delete,
 * duplicate, edit rules, tolerance warning, tools and status changes.
 */
public class PlusCWOTest
{
	/**
	 * Created anew before each test, so numbers such as 1001 and DS100 are reused across tests.
	 */
	private CalFixture f;

	@BeforeEach
	public void setUp() throws Exception
	{
		f = new CalFixture();
	}

	private static void assertError(String key, Executable call)
	{
		assertEquals(key, assertThrows(MXException.class, call).getErrorKey());
	}

	/**
	 * A template linked to PUMP1 (DSAL1 "Tag 7"), its instrument with tolerance 1 (+/-0.10,
	 * LIMITEDUSE) and 2 (+/-0.50, FAIL) and point 1 at 50.00; APPR unless approve is false.
	 */
	private MboRemote template(String dsplannum, boolean approve) throws Exception
	{
		MboSetRemote plans = f.set("PLUSDSPLAN");
		MboRemote plan = f.template(plans, dsplannum);
		MboRemote instr = plan.getMboSet("PLUSCDSINSTR").getMbo(0);
		instr.setValue("plantype", "ANALOG");
		instr.setValue("tol1type", "EU");
		instr.setValue("tol1lowervalue", "-0.10");
		instr.setValue("tol1uppervalue", "0.10");
		// These statuses are what a sheet's calibration status takes when a reading breaks that
		// tolerance, as saveDerivesCalibrationStatus shows.
		instr.setValue("tol1status", "LIMITEDUSE", 11L);
		instr.setValue("tol2type", "EU");
		instr.setValue("tol2lowervalue", "-0.50");
		instr.setValue("tol2uppervalue", "0.50");
		instr.setValue("tol2status", "FAIL", 11L);
		// Tolerances of 0.10 and 0.50 input units, at 0.16 output per unit, give bands of
		// 11.98..12.02 and 11.92..12.08 around output 12.00.
		f.point(instr, 1, "50.00");
		MboRemote link = plan.getMboSet("PLUSCDSASSETSLINK").add();
		link.setValue("eqnum", "PUMP1", 11L);
		link.setValue("dsal1", "Tag 7", 11L);
		// Saved before approval, and approval steps through WAPPR to APPR with a save afterwards;
		// when approve is false the plan is never moved to APPR.
		plans.save();
		if (approve)
		{
			f.status(plan, "WAPPR");
			f.status(plan, "APPR");
			plans.save();
		}
		// Returns the plan read back from the database rather than the edited object, so callers
		// see only what was saved.
		return where("PLUSDSPLAN", "dsplannum = '" + dsplannum + "'").getMbo(0);
	}

	private MboSetRemote where(String object, String where) throws Exception
	{
		MboSetRemote set = f.set(object);
		// The clause is built by plain concatenation, so values passed in must not contain quotes.
		set.setWhere(where);
		return set;
	}

	private MboRemote freshWO(String wonum) throws Exception
	{
		return where("WORKORDER", "wonum = '" + wonum + "'").getMbo(0);
	}

	/** A new sheet on the work order filled from the template, as the user picks it. */
	private MboRemote pick(MboRemote wo, MboRemote plan) throws Exception
	{
		// The sheet is added before the copy because copyDSPlanToWO fills the sheet just added;
		// pickTemplateForWorkOrderSheet checks that the count stays at one.
		MboRemote ds = wo.getMboSet("PLUSCWODS").add();
		((PlusCWO) wo).copyDSPlanToWO((Mbo) plan);
		return ds;
	}

	private static MboRemote firstPoint(MboRemote ds) throws Exception
	{
		return ds.getMboSet("PLUSCWODSINSTR").getMbo(0).getMboSet("PLUSCWODSINSTRPOINTS").getMbo(0);
	}

	private static void reading(MboRemote point, String asFoundOrLeft, String output) throws Exception
	{
		// Input is always 50.00, point 1's nominal input, so only the output decides which
		// tolerances are broken.
		point.setValue(asFoundOrLeft + "input", "50.00");
		point.setValue(asFoundOrLeft + "output", output);
	}

	/** Work order 1001 on PUMP1 whose job plan JP1 names template DS100 for PUMP1. */
	private MboRemote jobPlanWO() throws Exception
	{
		template("DS100", true);
		MboSetRemote links = f.set("JPASSETSPLINK");
		MboRemote link = links.add();
		link.setValue("jpnum", "JP1", 11L);
		link.setValue("eqnum", "PUMP1", 11L);
		links.save();
		MboSetRemote jpSheets = f.set("PLUSCJPDATASHEET");
		MboRemote jpSheet = jpSheets.add();
		// The data sheet row points at the link by the id the link received, read after the link
		// set was saved.
		jpSheet.setValue("jpassetsplinkid", link.getInt("jpassetsplinkid"), 11L);
		jpSheet.setValue("dsplannum", "DS100", 11L);
		jpSheets.save();
		MboRemote wo = f.workOrder("1001");
		// The work order names the job plan, and copyJobPlanToWorkPlan in the tests then brings
		// its sheets over.
		wo.setValue("jpnum", "JP1", 11L);
		return wo;
	}

	@Test
	public void pickTemplateForWorkOrderSheet() throws Exception
	{
		MboRemote plan = template("DS100", true);
		MboRemote draft = template("DS200", false);
		MboRemote wo = f.workOrder("1001");
		MboSetRemote sheets = wo.getMboSet("PLUSCWODS");
		MboRemote ds = sheets.add();
		// A new sheet takes its wonum and asset from the work order, starts with both flags off
		// and is marked as added.
		assertEquals("1001", ds.getString("wonum"));
		assertEquals("PUMP1", ds.getString("eqnum"));
		assertFalse(ds.getBoolean("noadjmade"));
		assertFalse(ds.getBoolean("viewasloop"));
		assertTrue(ds.getBoolean("isadded"));

		// An unapproved template is refused and leaves the sheet empty.
		assertError("DsNotApprovedNoneAdded", () -> ((PlusCWO) wo).copyDSPlanToWO((Mbo) draft));
		assertTrue(ds.isNull("dsplannum"));

		((PlusCWO) wo).copyDSPlanToWO((Mbo) plan);
		assertEquals(1, sheets.count());
		assertEquals("DS100", ds.getString("dsplannum"));
		assertEquals("Tag 7", ds.getString("dsal1"));
		MboRemote instr = ds.getMboSet("PLUSCWODSINSTR").getMbo(0);
		// Copied instruments and points are not marked as added and their template fields are
		// read-only; an instrument added by hand is marked and stays editable.
		assertFalse(instr.getBoolean("isadded"));
		assertEquals("-0.10", instr.getString("tol1lowervalue"));
		MboRemote point = firstPoint(ds);
		assertFalse(point.getBoolean("isadded"));
		// Output 12.00 comes from input 50 on 0..100 mapped to 4..20.
		assertEquals("12.00", point.getString("outputvalue"));
		assertError("readonly", () -> instr.setValue("description", "Other"));
		assertError("readonly", () -> point.setValue("pointdescription", "Other"));
		MboRemote added = ds.getMboSet("PLUSCWODSINSTR").add();
		assertTrue(added.getBoolean("isadded"));
		added.setValue("description", "Second transmitter");
		wo.getThisMboSet().save();

		MboRemote saved = freshWO("1001").getMboSet("PLUSCWODS").getMbo(0);
		assertEquals("Tag 7", saved.getString("dsal1"));
		assertEquals(2, saved.getMboSet("PLUSCWODSINSTR").count());
		// After reloading, copied points still refuse edits to their nominal input.
		assertError("readonly", () -> firstPoint(saved).setValue("inputvalue", "40.00"));
	}

	// canAdd through the work order's asset or location
	@Test
	public void addSheetRefusedWithoutAsset() throws Exception
	{
		MboRemote bare = f.workOrder("1002");
		// With neither asset nor location the add is refused; a location alone is then enough.
		bare.setValueNull("eqnum", 11L);
		assertError("DsWOHasNoAssets", () -> bare.getMboSet("PLUSCWODS").add());
		bare.setValue("location", "BAY-1", 11L);
		bare.getMboSet("PLUSCWODS").add();
	}

	@Test
	public void jobPlanSheetsArriveAsLoops() throws Exception
	{
		MboRemote wo = jobPlanWO();
		((PlusCWO) wo).copyJobPlanToWorkPlan();
		wo.getThisMboSet().save();

		MboRemote ds = freshWO("1001").getMboSet("PLUSCWODS").getMbo(0);
		// Sheets from a job plan are loop sheets: viewasloop is set, isadded is off, and the
		// template's point arrives as a loop point with input 50.00.
		assertEquals("DS100", ds.getString("dsplannum"));
		assertTrue(ds.getBoolean("viewasloop"));
		assertFalse(ds.getBoolean("isadded"));
		assertEquals(1, ds.getMboSet("PLUSCWODSINSTR").count());
		MboSetRemote loopPoints = ds.getMboSet("PLUSCWODSLOOPPOINTS");
		assertEquals(1, loopPoints.count());
		assertEquals("50.00", loopPoints.getMbo(0).getString("inputvalue"));
	}

	// Without an asset the links match on location only; no link, nothing copied
	@Test
	public void jobPlanLinksMatchOnLocationWithoutAsset() throws Exception
	{
		MboRemote wo = jobPlanWO();
		wo.setValueNull("eqnum", 11L);
		((PlusCWO) wo).copyJobPlanToWorkPlan();
		assertTrue(wo.getMboSet("PLUSCWODS").isEmpty());

		MboSetRemote links = f.set("JPASSETSPLINK");
		// Only once the link carries location BAY-1 does a work order at that location, with no
		// asset, receive DS100.
		links.getMbo(0).setValue("location", "BAY-1", 11L);
		links.save();
		MboRemote atLocation = f.workOrder("1002");
		atLocation.setValueNull("eqnum", 11L);
		atLocation.setValue("location", "BAY-1", 11L);
		atLocation.setValue("jpnum", "JP1", 11L);
		((PlusCWO) atLocation).copyJobPlanToWorkPlan();
		assertEquals("DS100", atLocation.getMboSet("PLUSCWODS").getMbo(0).getString("dsplannum"));
	}

	@Test
	public void saveDerivesCalibrationStatus() throws Exception
	{
		MboRemote wo = f.workOrder("1001");
		MboRemote ds = pick(wo, template("DS100", true));
		MboSetRemote wos = wo.getThisMboSet();
		wos.save();
		// Automatic status is switched on after the first save, so statuses are derived on the
		// later saves.
		f.setting("PLUSCAUTOSTATUS", "1");
		MboRemote point = firstPoint(ds);
		// 12.50 is past both bands, so as-found takes tol2's FAIL. 12.05 is past tol1 (12.02) but
		// within tol2 (12.08), so as-left takes tol1's LIMITEDUSE.
		reading(point, "asfound", "12.50");
		reading(point, "asleft", "12.05");
		wos.save();
		MboRemote saved = freshWO("1001").getMboSet("PLUSCWODS").getMbo(0);
		assertEquals("FAIL", saved.getString("asfoundcalstatus"));
		assertEquals("LIMITEDUSE", saved.getString("asleftcalstatus"));

		point.setValue("asleftoutput", "12.00");
		// With the as-found output cleared, the as-found status stays FAIL, while as-left at
		// 12.00, inside both bands, becomes PASS.
		point.setValueNull("asfoundoutput");
		wos.save();
		assertEquals("FAIL", ds.getString("asfoundcalstatus"));
		assertEquals("PASS", ds.getString("asleftcalstatus"));

		// With the setting off, a reading outside tolerance no longer changes the stored status.
		f.setting("PLUSCAUTOSTATUS", "0");
		point.setValue("asleftoutput", "12.50");
		wos.save();
		assertEquals("PASS", ds.getString("asleftcalstatus"));
	}

	// A loop sheet matches its loop points to instruments by instrseq
	@Test
	public void saveDerivesCalibrationStatusOfLoopSheet() throws Exception
	{
		MboRemote wo = jobPlanWO();
		((PlusCWO) wo).copyJobPlanToWorkPlan();
		wo.getThisMboSet().save();
		f.setting("PLUSCAUTOSTATUS", "1");
		MboRemote ds = wo.getMboSet("PLUSCWODS").getMbo(0);
		MboRemote loopPoint = ds.getMboSet("PLUSCWODSLOOPPOINTS").getMbo(0);
		// 12.05 breaks only tol1, giving LIMITEDUSE; 12.00 breaks none, giving PASS.
		reading(loopPoint, "asfound", "12.05");
		reading(loopPoint, "asleft", "12.00");
		wo.getThisMboSet().save();
		assertEquals("LIMITEDUSE", ds.getString("asfoundcalstatus"));
		assertEquals("PASS", ds.getString("asleftcalstatus"));
	}

	@Test
	public void deleteSheetWithInstrumentsAndPoints() throws Exception
	{
		MboRemote wo = jobPlanWO();
		((PlusCWO) wo).copyJobPlanToWorkPlan();
		pick(wo, template("DS200", true));
		// The job plan sheet comes first and the picked DS200 second, which the indexes below rely
		// on.
		wo.getThisMboSet().save();

		MboRemote fresh = freshWO("1001");
		MboSetRemote sheets = fresh.getMboSet("PLUSCWODS");
		MboRemote loop = sheets.getMbo(0);
		MboRemote plain = sheets.getMbo(1);
		assertTrue(loop.getBoolean("viewasloop"));
		MboRemote loopPoint = loop.getMboSet("PLUSCWODSLOOPPOINTS").getMbo(0);
		MboRemote point = firstPoint(plain);
		// Deleting a sheet marks its instruments, points and loop points for deletion, and
		// undelete clears those marks again.
		loop.delete();
		plain.delete();
		assertTrue(loopPoint.toBeDeleted());
		assertTrue(loop.getMboSet("PLUSCWODSINSTR").getMbo(0).toBeDeleted());
		assertTrue(point.toBeDeleted());
		plain.undelete();
		assertFalse(point.toBeDeleted());
		assertFalse(plain.getMboSet("PLUSCWODSINSTR").getMbo(0).toBeDeleted());
		// The save removes only the loop sheet and its children, so the plain sheet's single point
		// remains.
		fresh.getThisMboSet().save();
		assertEquals(1, freshWO("1001").getMboSet("PLUSCWODS").count());
		assertTrue(where("PLUSCWODSINSTR", "dsplannum = 'DS100'").isEmpty());
		assertEquals(1, where("PLUSCWODSPOINT", "wonum = '1001'").count());

		// Once the work order is COMP, removing a sheet is refused.
		f.status(fresh, "COMP");
		assertError("PlusCAddRemDSToWO", () -> plain.delete());
	}

	// A completed work order with a loop sheet and a plain one
	@Test
	public void duplicateWorkOrderWithSheets() throws Exception
	{
		MboRemote wo = jobPlanWO();
		((PlusCWO) wo).copyJobPlanToWorkPlan();
		MboRemote ds = pick(wo, template("DS200", true));
		ds.setValue("asfoundcomments", "Drifted");
		// COMP with historyflag set, so the duplicate has to reset both.
		f.status(wo, "COMP");
		wo.setValue("historyflag", true, 11L);
		wo.getThisMboSet().save();

		// The duplicate gets a new number, starts at WAPPR and drops historyflag, while the
		// original keeps its two sheets.
		MboRemote copy = freshWO("1001").duplicate();
		String wonum = copy.getString("wonum");
		assertFalse(wonum.equals("1001"));
		assertEquals("WAPPR", copy.getString("status"));
		assertFalse(copy.getBoolean("historyflag"));
		copy.getThisMboSet().save();

		MboSetRemote sheets = freshWO(wonum).getMboSet("PLUSCWODS");
		MboRemote sheet = sheets.getMbo(1);
		assertEquals("DS200", sheet.getString("dsplannum"));
		assertEquals("Tag 7", sheet.getString("dsal1"));
		// Template values and points are copied, but the as-found comments entered on the original
		// are not.
		assertTrue(sheet.isNull("asfoundcomments"));
		MboRemote instr = sheet.getMboSet("PLUSCWODSINSTR").getMbo(0);
		assertEquals("0.10", instr.getString("tol1uppervalue"));
		assertEquals("50.00", firstPoint(sheet).getString("inputvalue"));
		// The loop sheet stays a loop sheet and keeps its loop point.
		assertTrue(sheets.getMbo(0).getBoolean("viewasloop"));
		assertEquals("50.00", sheets.getMbo(0).getMboSet("PLUSCWODSLOOPPOINTS").getMbo(0).getString("inputvalue"));
		assertEquals(2, freshWO("1001").getMboSet("PLUSCWODS").count());
	}

	@Test
	public void editRulesAndLocaleGuard() throws Exception
	{
		PlusCWO wo = (PlusCWO) f.workOrder("1001");
		// An open work order allows readings; COMP refuses adding or removing sheets and points
		// with separate keys, and CLOSE also blocks readings.
		assertTrue(wo.canEditAsFoundAsLeftFields());
		f.status(wo, "COMP");
		assertError("PlusCAddRemDSToWO", () -> wo.canEditRelatedSet("PLUSCWODS"));
		assertError("PlusCAddRemCPToWO", () -> wo.canEditRelatedSet("PLUSCWODSINSTRPOINTS"));
		f.status(wo, "CLOSE");
		assertFalse(wo.canEditAsFoundAsLeftFields());

		PlusCWO history = (PlusCWO) f.workOrder("1002");
		history.setValue("historyflag", true, 11L);
		// A history work order refuses sheet changes with WOHistory and also blocks readings.
		assertError("WOHistory", () -> history.canEditRelatedSet("PLUSCWODS"));
		assertFalse(history.canEditAsFoundAsLeftFields());

		MboRemote open = f.workOrder("1003");
		pick(open, template("DS100", true));
		open.getThisMboSet().save();
		// A user with a German locale opens the same work order; its sheet set has flag 7 set and
		// refuses both a new sheet and a reading with LocalenotmatchReadOnly.
		UserInfo german = new UserInfo("TECH1", "NORTH", Locale.GERMANY);
		MboSetRemote wos = f.server.getMboSet("WORKORDER", german);
		wos.setWhere("wonum = '1003'");
		MboSetRemote sheets = wos.getMbo(0).getMboSet("PLUSCWODS");
		assertTrue(sheets.isFlagSet(7L));
		assertError("LocalenotmatchReadOnly", () -> sheets.add());
		assertError("LocalenotmatchReadOnly", () -> firstPoint(sheets.getMbo(0)).setValue("asfoundinput", "1,00"));
	}

	// Entries on a sheet follow canEditAsFoundAsLeftFields when loaded
	@Test
	public void readingsLockedOnClosedWorkOrder() throws Exception
	{
		MboRemote wo = f.workOrder("1001");
		pick(wo, template("DS100", true));
		f.status(wo, "CLOSE");
		wo.getThisMboSet().save();

		MboRemote ds = freshWO("1001").getMboSet("PLUSCWODS").getMbo(0);
		assertError("readonly", () -> ds.setValue("asfoundcomments", "Drifted"));
		assertError("readonly", () -> firstPoint(ds).setValue("asfoundinput", "50.00"));
	}

	@Test
	public void toleranceWarning() throws Exception
	{
		MboRemote wo = f.workOrder("1001");
		pick(wo, template("DS100", true));
		// DS100 gets no reading, while DS200's as-found output 12.50 lies outside its bands.
		reading(firstPoint(pick(wo, template("DS200", true))), "asfound", "12.50");
		wo.getThisMboSet().save();

		PlusCWO fresh = (PlusCWO) freshWO("1001");
		assertFalse(fresh.isTolWarning());
		f.setting("PLUSCTOLWARN", "1");
		// The same object answers differently once the setting changes, so the setting is read at
		// each call.
		assertTrue(fresh.isTolWarning());
		MboRemote first = fresh.getMboSet("PLUSCWODS").getMbo(0);
		assertEquals("DS100", first.getString("dsplannum"));
		first.delete();
		// Deleting DS100, which has no readings, keeps the warning; the deleted sheet keeps index
		// 0, so DS200 is still index 1.
		assertTrue(fresh.isTolWarning());
		firstPoint(fresh.getMboSet("PLUSCWODS").getMbo(1)).setValue("asfoundoutput", "12.00");
		// Correcting the unsaved reading to 12.00 clears the warning, so the check reads the
		// points in memory.
		assertFalse(fresh.isTolWarning());
	}

	@Test
	public void planToolsBecomeToolTransactions() throws Exception
	{
		MboSetRemote tools = f.set("JOBTOOL");
		MboRemote tool = tools.add();
		tool.setValue("jpnum", "JP1", 11L);
		tool.setValue("taskid", 10, 11L);
		tool.setValue("toolqty", 2, 11L);
		tool.setValue("toolnum", "CRANE", 11L);
		tool.setValue("toolhrs", 1.5, 11L);
		tool.setValue("rate", 40.0, 11L);
		tools.save();

		MboRemote wo = f.workOrder("1001");
		((PlusCWO) wo).copyPlanToolToToolTransSet(where("JOBTOOL", "jpnum = 'JP1'"));
		wo.getThisMboSet().save();
		MboRemote trans = where("TOOLTRANS", "refwo = '1001'").getMbo(0);
		assertEquals(10, trans.getInt("actualstaskid"));
		assertEquals(2, trans.getInt("toolqty"));
		assertEquals("CRANE", trans.getString("toolnum"));
		assertEquals(1.5, trans.getDouble("toolhrs"));
		assertEquals(40.0, trans.getDouble("toolrate"));
	}

	@Test
	public void statusChangeWritesHistory() throws Exception
	{
		MboRemote wo = f.workOrder("1001");
		f.status(wo, "COMP");
		wo.getThisMboSet().save();
		assertEquals("COMP", freshWO("1001").getString("status"));
		// The change writes a WOSTATUS row on save, and requesting the status the work order
		// already has is refused with WOStatusSame.
		MboRemote history = where("WOSTATUS", "wonum = '1001'").getMbo(0);
		assertEquals("COMP", history.getString("status"));
		assertEquals("TECH1", history.getString("changeby"));
		assertError("WOStatusSame", () -> f.status(wo, "COMP"));
	}
}
