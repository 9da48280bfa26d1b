/*
 * Tests the data sheet template object PLUSDSPLAN against a new CalFixture per test, covering
 * defaults, locking by status, status history, the delete cascade and its refusals, duplicate,
 * copy to another site and the locale lock. Tests build data through the fixture, save it, then
 * read it back through a fresh set with reload, so assertions see stored rows. A refusal is
 * checked by the error key that refused returns. The sql helper writes rows directly to set up
 * cases without building the owning objects.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.security.UserInfo;
import psdi.util.MXException;

class PlusCDSTest
{
	private CalFixture fx;

	@BeforeEach
	void start() throws Exception
	{
		// Each test gets a new MXServer, so no sheet, setting or history row carries over from
		// another test.
		fx = new CalFixture();
	}

	private String refused(Executable call)
	{
		// assertThrows fails the test when no MXException is raised; only the error key is
		// compared, not the message text.
		return assertThrows(MXException.class, call).getErrorKey();
	}

	private void sql(String sql, Object... params) throws Exception
	{
		// Statements run through executeUpdate, so this helper serves inserts and updates only;
		// try-with-resources closes the statement.
		try (PreparedStatement ps = fx.server.getConnection().prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
			{
				// JDBC parameters are numbered from 1, hence i + 1.
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}

	/** The sheet of a plan number and site, read from a fresh set. */
	private MboRemote reload(String dsplannum, String siteid) throws Exception
	{
		// Scans every row of a new set rather than filtering. The first row whose plan number and
		// site both match is returned, and null when none does.
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote ds;
		for (int i = 0; (ds = sheets.getMbo(i)) != null; i++)
		{
			if (ds.getString("dsplannum").equals(dsplannum) && ds.getString("siteid").equals(siteid))
			{
				return ds;
			}
		}
		return null;
	}

	private MboRemote reload(String dsplannum) throws Exception
	{
		// NORTH is the site of the fixture user.
		return reload(dsplannum, "NORTH");
	}

	@Test
	void newSheetDefaultsAndPlanNumberEditableOnlyWhileNew() throws Exception
	{
		Date before = fx.server.getDate();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote ds = sheets.add();
		Date changed = ds.getDate("changedate");
		// changedate must lie between the server time read before add and the time read just
		// after, so the default is the current server date.
		assertTrue(!changed.before(before) && !changed.after(fx.server.getDate()));
		assertEquals(changed, ds.getDate("statusdate"));
		assertEquals("TECH1", ds.getString("changeby"));
		assertEquals("DRAFT", ds.getString("status"));
		assertEquals("N", ds.getString("wfactive"));
		assertEquals("N", ds.getString("historyflag"));
		assertEquals("N", ds.getString("viewasloop"));
		ds.setValue("dsplannum", "DS100");
		sheets.save();
		// The plan number is accepted while the row is new; once saved and read back, setting it
		// again fails with readonly.
		assertEquals("readonly", refused(() -> reload("DS100").setValue("dsplannum", "DS200")));
	}

	@Test
	void approvedSheetLocksFieldsAndRelatedSetsButNotHistoryLinksOrAttachments() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote src = fx.template(sheets, "DS100");
		// The point is added before approval because after APPR the sheet refuses new rows below
		// it.
		fx.point(src.getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		fx.status(src, "APPR");
		sheets.save();
		MboRemote ds = reload("DS100");
		assertEquals("readonly", refused(() -> ds.setValue("description", "x")));
		assertEquals("readonly", refused(() -> ds.setValue("ds1", "x")));
		// A new row in a related set of an approved sheet fails with setreadonly, not readonly.
		assertEquals("setreadonly", refused(() -> ds.getMboSet("PLUSCDSINSTR").add()));
		MboRemote point = ds.getMboSet("PLUSCDSINSTR").getMbo(0).getMboSet("PLUSCDSINSTRPOINTS").getMbo(0);
		// The lock reaches a point two levels down, and the refused write leaves its description
		// empty.
		assertEquals("setreadonly", refused(() -> point.setValue("pointdescription", "X")));
		assertEquals("", point.getString("pointdescription"));
		// None of these may throw: viewasloop, status history, asset links and attachments stay
		// editable on an approved sheet.
		ds.setValue("viewasloop", true);
		ds.getMboSet("PLUSCDSSTATUS").add();
		ds.getMboSet("PLUSCDSASSETSLINK").add();
		ds.getMboSet("DOCLINKS").add();
	}

	/** Always read-only fields; an open sheet does not lock. */
	@Test
	void lockRulesForAlwaysReadOnlyFieldsAndOpenSheets() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote added = fx.template(sheets, "WAPPR");
		// status refuses a direct write even on a new sheet, so it changes only through
		// changeStatus.
		assertEquals("readonly", refused(() -> added.setValue("status", "1")));
		fx.status(added, "WAPPR");
		sheets.save();
		MboRemote open = reload("WAPPR");
		// Reloaded in WAPPR the sheet is open: a new description and a new instrument are both
		// accepted.
		open.setValue("description", "x");
		open.getMboSet("PLUSCDSINSTR").add();
	}

	@Test
	void statusChangesWriteHistoryAndSameStatusIsRefused() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.template(sheets, "DS100");
		sheets.save();
		String[] statuses = { "WAPPR", "APPR", "INACTIVE" };
		// Each change uses a fresh set and its own save, which yields one history row per change.
		for (String status : statuses)
		{
			MboSetRemote fresh = fx.set("PLUSDSPLAN");
			fx.status(fresh.getMbo(0), status);
			fresh.save();
		}
		MboRemote ds = reload("DS100");
		assertEquals("INACTIVE", ds.getString("status"));
		MboSetRemote history = ds.getMboSet("PLUSCDSSTATUS");
		// Three changes give three history rows, in change order, each stamped with the user.
		assertEquals(3, history.count());
		for (int i = 0; i < statuses.length; i++)
		{
			assertEquals(statuses[i], history.getMbo(i).getString("status"));
			assertEquals("TECH1", history.getMbo(i).getString("changeby"));
		}
		// Repeating the current status is refused with DsStatusSame and adds no history row.
		assertEquals("DsStatusSame", refused(() -> fx.status(ds, "INACTIVE")));
		assertEquals(3, history.count());
	}

	@Test
	void deleteCascadesUndeleteRestoresAndSaveRemovesRows() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote src = fx.template(sheets, "DS100");
		fx.point(src.getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		// The asset link, the attachment and the WAPPR history row give every relation in rels a
		// row; the point also appears through PLUSCDSLOOPPOINTS.
		src.getMboSet("PLUSCDSASSETSLINK").add().setValue("eqnum", "PUMP1");
		src.getMboSet("DOCLINKS").add().setValue("ownertable", "PLUSDSPLAN");
		fx.status(src, "WAPPR");
		sheets.save();

		MboSetRemote fresh = fx.set("PLUSDSPLAN");
		MboRemote ds = fresh.getMbo(0);
		// typed is an unsaved point added after loading, to show the cascade reaches new rows too.
		MboRemote typed = fx.point(ds.getMboSet("PLUSCDSINSTR").getMbo(0), 3, "75");
		String[] rels = { "PLUSCDSINSTR", "PLUSCDSLOOPPOINTS", "PLUSCDSASSETSLINK", "PLUSCDSSTATUS", "DOCLINKS" };
		ds.delete();
		assertTrue(typed.toBeDeleted());
		for (String rel : rels)
		{
			assertTrue(ds.getMboSet(rel).getMbo(0).toBeDeleted(), rel);
		}
		ds.undelete();
		assertFalse(typed.toBeDeleted());
		for (String rel : rels)
		{
			assertFalse(ds.getMboSet(rel).getMbo(0).toBeDeleted(), rel);
		}
		// Deleting again and saving removes the stored sheet with its children.
		ds.delete();
		fresh.save();
		// A sheet created and deleted before any save must leave nothing behind after the save.
		MboRemote unsaved = fx.template(fresh, "NEW");
		fx.point(unsaved.getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		unsaved.delete();
		fresh.save();
		// Each table must be empty, so the delete reached every child table and no unsaved row got
		// inserted.
		for (String object : new String[] { "PLUSDSPLAN", "PLUSCDSINSTR", "PLUSCDSPOINT", "PLUSCDSASSETSLINK", "PLUSCDSSTATUS", "DOCLINKS" })
		{
			assertTrue(fx.set(object).isEmpty(), object);
		}
	}

	/** Workflow, use on a work order or job plan; a new sheet deletes with its entries. */
	@Test
	void deleteRefusedWithWorkflowOrUseButAllowedWhileNew() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.template(sheets, "WF").setValue("wfactive", true, 11L);
		fx.template(sheets, "WO");
		fx.template(sheets, "JP");
		sheets.save();
		// Use rows are inserted straight into the tables instead of building a work order and a
		// job plan.
		sql("insert into pluscwods (pluscwodsid, wonum, dsplannum, siteid) values (next value for uniqueidseq, ?, ?, ?)", "WO1", "WO", "NORTH");
		sql("insert into pluscjpdatasheet (pluscjpdatasheetid, jpnum, dsplannum, siteid) values (next value for uniqueidseq, ?, ?, ?)", "JP1", "JP", "NORTH");
		// Each kind of use is refused with its own key.
		assertEquals("DsNoDeleteWorkFlow", refused(() -> reload("WF").delete()));
		assertEquals("DsNoDeleteOnWO", refused(() -> reload("WO").delete()));
		assertEquals("DsNoDeleteOnJP", refused(() -> reload("JP").delete()));

		MboRemote added = fx.template(sheets, "NEW");
		added.setValue("wfactive", true, 11L);
		MboRemote entry = added.getMboSet("PLUSCJPDATASHEET").add();
		// A new sheet deletes despite wfactive and a job plan entry, and the entry is marked for
		// deletion with it.
		added.delete();
		assertTrue(entry.toBeDeleted());
	}

	@Test
	void duplicateSkipsListedFieldsAndCopiesLinksAttachmentsInstructionsAndPoints() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote src = fx.template(sheets, "DS100");
		// These values let the test tell fields the duplicate copies from fields it clears.
		src.setValue("ds1", "Spec 1");
		src.setValue("reportedby", "JONES");
		src.setValue("wfid", 7, 11L);
		fx.point(src.getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		src.getMboSet("PLUSCDSASSETSLINK").add().setValue("eqnum", "PUMP1");
		MboRemote doc = src.getMboSet("DOCLINKS").add();
		doc.setValue("ownertable", "PLUSDSPLAN");
		doc.setValue("document", "SPEC.PDF");
		fx.status(src, "APPR");
		sheets.save();

		MboRemote ds = reload("DS100");
		MboRemote copy = ds.duplicate();
		// The duplicate clears plan number, wfid and reportedby and starts in DRAFT, while
		// description and ds1 carry over.
		assertEquals("", copy.getString("dsplannum"));
		assertEquals("DRAFT", copy.getString("status"));
		assertEquals("", copy.getString("wfid"));
		assertEquals("", copy.getString("reportedby"));
		assertEquals("Pressure transmitter", copy.getString("description"));
		assertEquals("Spec 1", copy.getString("ds1"));
		assertEquals("PUMP1", copy.getMboSet("PLUSCDSASSETSLINK").getMbo(0).getString("eqnum"));
		assertEquals("SPEC.PDF", copy.getMboSet("DOCLINKS").getMbo(0).getString("document"));
		MboRemote instr = copy.getMboSet("PLUSCDSINSTR").getMbo(0);
		assertEquals("100.00", instr.getString("instrcalrangeto"));
		// outputvalue is derived from the ranges. Input 50 on 0..100 maps onto 4..20 as 4 + 50/100
		// × 16 = 12.00, at output precision 2.
		assertEquals("12.00", instr.getMboSet("PLUSCDSINSTRPOINTS").getMbo(0).getString("outputvalue"));
		// The source has viewasloop off, so the copied points sit under the instrument and the
		// loop point set stays empty.
		assertTrue(copy.getMboSet("PLUSCDSLOOPPOINTS").isEmpty());
		copy.setValue("dsplannum", "DS200");
		// Saving through the copy's own set stores it under DS200; the reload shows the derived
		// value and the asset link survived.
		copy.getThisMboSet().save();
		MboRemote saved = reload("DS200");
		assertEquals("12.00", saved.getMboSet("PLUSCDSINSTR").getMbo(0).getMboSet("PLUSCDSINSTRPOINTS").getMbo(0).getString("outputvalue"));
		assertEquals("PUMP1", saved.getMboSet("PLUSCDSASSETSLINK").getMbo(0).getString("eqnum"));

		// viewasloop is still editable on the approved sheet, so it can be switched on in memory
		// before duplicating; the copied points then go to PLUSCDSLOOPPOINTS instead.
		ds.setValue("viewasloop", true);
		MboRemote loop = ds.duplicate();
		assertTrue(loop.getMboSet("PLUSCDSINSTR").getMbo(0).getMboSet("PLUSCDSINSTRPOINTS").isEmpty());
		assertEquals("12.00", loop.getMboSet("PLUSCDSLOOPPOINTS").getMbo(0).getString("outputvalue"));
	}

	@Test
	void copyAcrossSiteKeepsPlanNumberWithInstructionsAndPoints() throws Exception
	{
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.point(fx.template(sheets, "DS100").getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		sheets.save();
		MboSetRemote target = fx.set("PLUSDSPLAN");
		((PlusCDSRemote) reload("DS100")).copyAcrossSite(target, "SOUTH");
		target.save();
		MboRemote ds = reload("DS100", "SOUTH");
		assertEquals("Pressure transmitter", ds.getString("description"));
		MboRemote pt = ds.getMboSet("PLUSCDSINSTR").getMbo(0).getMboSet("PLUSCDSINSTRPOINTS").getMbo(0);
		assertEquals("12.00", pt.getString("outputvalue"));
		assertEquals("SOUTH", pt.getString("siteid"));
	}

	/** Sites with different PLUSCLOCALE; tositeid refuses an unknown site. */
	@Test
	void copyAcrossSiteRefusedForOtherLocaleAndUnknownSite() throws Exception
	{
		MboRemote ds = fx.template(fx.set("PLUSDSPLAN"), "DS100");
		// A site-specific PLUSCLOCALE row gives SOUTH a locale other than NORTH's en_US default.
		sql("insert into maxvars (varname, siteid, varvalue) values (?, ?, ?)", "PLUSCLOCALE", "SOUTH", "fr_FR");
		MXException e = assertThrows(MXException.class, () -> ((PlusCDSRemote) ds).copyAcrossSite(fx.set("PLUSDSPLAN"), "SOUTH"));
		assertEquals("SiteHaveDiffLocales", e.getErrorKey());
		// The parameters name source site and locale, then target site and locale.
		assertArrayEquals(new Object[] { "NORTH", "en_US", "SOUTH", "fr_FR" }, e.getParameters());
		// The refused copy leaves the user's site at NORTH.
		assertEquals("NORTH", fx.user.getSite());

		// tositeid looks the site up: NOSITE fails with InvalidSite and leaves the field empty,
		// while WEST is accepted as an existing site.
		assertEquals("InvalidSite", refused(() -> ds.setValue("tositeid", "NOSITE")));
		assertEquals("", ds.getString("tositeid"));
		ds.setValue("tositeid", "WEST");
	}

	@Test
	void otherLocaleMakesSheetsAndAllBelowReadOnly() throws Exception
	{
		MboSetRemote saved = fx.set("PLUSDSPLAN");
		fx.point(fx.template(saved, "DS100").getMboSet("PLUSCDSINSTR").getMbo(0), 1, "50");
		saved.save();
		// Same user and site but in fr_FR, reading data stored under en_US.
		PlusCDSSet sheets = (PlusCDSSet) fx.server.getMboSet("PLUSDSPLAN", new UserInfo("TECH1", "NORTH", Locale.FRANCE));
		MboRemote ds = sheets.getMbo(0);
		MboRemote point = ds.getMboSet("PLUSCDSLOOPPOINTS").getMbo(0);
		// Every edit path (new sheet, new instrument, new link, point value, status change) fails
		// with LocalenotmatchReadOnly, naming the expected locale en_US.
		for (Executable edit : new Executable[] { () -> sheets.add(), () -> ds.getMboSet("PLUSCDSINSTR").add(),
				() -> ds.getMboSet("PLUSCDSASSETSLINK").add(), () -> point.setValue("inputvalue", "0"), () -> fx.status(ds, "WAPPR") })
		{
			MXException e = assertThrows(MXException.class, edit);
			assertEquals("LocalenotmatchReadOnly", e.getErrorKey());
			assertEquals("en_US", e.getParameters()[0]);
		}
		// The save after the refusals changes nothing: status, instrument count, links and point
		// value are as first stored.
		sheets.save();
		MboRemote stored = reload("DS100");
		assertEquals("DRAFT", stored.getString("status"));
		assertEquals(1, stored.getMboSet("PLUSCDSINSTR").count());
		assertTrue(stored.getMboSet("PLUSCDSASSETSLINK").isEmpty());
		assertEquals("50.00", stored.getMboSet("PLUSCDSLOOPPOINTS").getMbo(0).getString("inputvalue"));
		// checkForLocale is false for the fr_FR set and true for a set opened by the en_US fixture
		// user.
		assertFalse(sheets.checkForLocale());
		assertEquals("en_US", sheets.getPlusCLocale());
		assertEquals("'APPR'", sheets.getExternalAPPRList());
		assertTrue(((PlusCDSSet) fx.set("PLUSDSPLAN")).checkForLocale());
	}
}
