/*
 * Tests how instrument settings on a template drive the stored values of its calibration points.
 * Each test starts from a fresh fixture with one ANALOG instrument and changes settings through
 * setValue. It then reads points either in memory or, through savedPoint, from a fresh set after
 * saving the sheets. Refusals and warnings are captured by error key, and set and assertValues
 * take alternating attribute and value pairs. Worked values below map 0..100 in linearly to 4..20
 * out, so one input unit is 0.16 output units and input 50 gives output 12.00.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.plusc.app.workorder.PlusCWO;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXException;

class PlusCFldToleranceUpdateTest
{
	private CalFixture fx;
	private MboSetRemote sheets;
	/**
	 * The instrument every test changes; its owner sheet is saved through sheets.
	 */
	private MboRemote instr;

	/** Template DS1 with the fixture's instrument 0..100 -> 4..20 at precision 2, typed ANALOG. */
	@BeforeEach
	void start() throws Exception
	{
		fx = new CalFixture();
		sheets = fx.set("PLUSDSPLAN");
		instr = fx.template(sheets, "DS1").getMboSet("PLUSCDSINSTR").getMbo(0);
		instr.setValue("plantype", "ANALOG");
	}

	private static String refused(Executable call)
	{
		return assertThrows(MXException.class, call).getErrorKey();
	}

	/**
	 * Requires an MXApplicationWarningException; an exception of another type fails the test.
	 */
	private static String warned(Executable call)
	{
		return assertThrows(MXApplicationWarningException.class, call).getErrorKey();
	}

	/**
	 * Pairs are read two at a time, so an odd-length list fails on the last attribute with an
	 * index error.
	 */
	private static void set(MboRemote mbo, String... attrValues) throws Exception
	{
		for (int i = 0; i < attrValues.length; i += 2)
		{
			mbo.setValue(attrValues[i], attrValues[i + 1]);
		}
	}

	private static void assertValues(MboRemote mbo, String... attrValues) throws Exception
	{
		for (int i = 0; i < attrValues.length; i += 2)
		{
			// The attribute name is the failure message, so a failing pair names its field.
			assertEquals(attrValues[i + 1], mbo.getString(attrValues[i]), attrValues[i]);
		}
	}

	/** Point 1 of DS1 read from a fresh set after saving. */
	private MboRemote savedPoint() throws Exception
	{
		sheets.save();
		MboSetRemote points = fx.set("PLUSCDSPOINT");
		// Narrows to point 1 of DS1, which each caller creates first, so getMbo(0) is that point.
		points.setWhere("dsplannum = 'DS1' and point = 1");
		return points.getMbo(0);
	}

	@Test
	void instrumentSettingsAreCheckedAndReformatted() throws Exception
	{
		MboRemote point = fx.point(instr, 1, "50");
		// Each refused change leaves the old value in place, which the assertValues after the
		// refusals checks.
		assertEquals("PlusPrecisionValueUpper", refused(() -> instr.setValue("inputprecision", "11")));
		assertEquals("PlusPrecisionValueLower", refused(() -> instr.setValue("outputprecision", "-1")));
		assertEquals("invalidnumber", refused(() -> instr.setValue("instrcalrangeto", "abc")));
		// 40 is refused because point 1's input 50 would fall outside 0..40; in the same way,
		// output 10 would cut off the point's output 12.
		assertEquals("PlusPointInputsOutOfRange", refused(() -> instr.setValue("instrcalrangeto", "40")));
		assertEquals("PlusPointOutputsOutOfRange", refused(() -> instr.setValue("instroutrangeto", "10")));
		// A lower value of 1 and an upper value of -1 lie on the wrong side of zero and are
		// refused.
		assertEquals("PlusFromValueOutOfRange", refused(() -> instr.setValue("ron1lowervalue", "1")));
		assertEquals("PlusToValueOutOfRange", refused(() -> instr.setValue("tol1uppervalue", "-1")));
		assertEquals("PlusTolSumFieldOutOfRange", refused(() -> instr.setValue("tol1sumeu", "-1")));
		assertEquals("PlusNominalInputOutOfRange", refused(() -> point.setValue("inputvalue", "101")));
		assertValues(instr, "inputprecision", "2", "instrcalrangeto", "100.00", "instroutrangeto", "20.00");

		set(instr, "ron1lowervalue", "-2.5", "tol1sumeu", "1");
		assertValues(instr, "ron1lowervalue", "-2.50", "tol1sumeu", "1.00");
		set(instr, "inputprecision", "3", "outputprecision", "1");
		assertValues(instr, "instrcalrangeto", "100.000", "ron1lowervalue", "-2.500", "tol1sumeu", "1.000",
				"instroutrangeto", "20.0");
		assertValues(savedPoint(), "inputvalue", "50.000", "outputvalue", "12.0");
	}

	@Test
	void planTypeAndToleranceFormLockFields() throws Exception
	{
		set(instr, "squareroot", "Y", "instrcalrangeto", "50");
		// Switching to DISCRETE clears the calibrated range, the output precision and squareroot,
		// and makes the range read-only.
		instr.setValue("plantype", "DISCRETE");
		assertTrue(instr.isNull("instrcalrangeto"));
		assertTrue(instr.isNull("outputprecision"));
		assertFalse(instr.getBoolean("squareroot"));
		assertEquals("readonly", refused(() -> instr.setValue("instrcalrangeto", "50")));
		// A tolerance type other than EU is refused with a warning, and the field is left empty.
		assertEquals("OnlyEUAllowed", warned(() -> instr.setValue("tol1type", "%SPAN")));
		assertTrue(instr.isNull("tol1type"));
		instr.setValue("tol1type", "EU");
		instr.setValue("plantype", "ANALOG");
		instr.setValue("instrcalrangeto", "50");
		assertEquals("50.00", instr.getString("instrcalrangeto"));

		// A fixed tolerance locks the summed form of the same number, and the other way round
		instr.setValue("tol2type", "EU");
		assertEquals("readonly", refused(() -> instr.setValue("tol2sumeu", "1")));
		// Clearing the type frees the summed fields; setting a sum then locks the type and limits
		// until the sum is cleared again.
		instr.setValue("tol2type", "");
		instr.setValue("tol2sumeu", "1");
		assertEquals("readonly", refused(() -> instr.setValue("tol2type", "EU")));
		assertEquals("readonly", refused(() -> instr.setValue("tol2lowervalue", "-1")));
		instr.setValue("tol2sumeu", "");
		instr.setValue("tol2type", "EU");
	}

	@Test
	void pointOutputRonAndToleranceLimits() throws Exception
	{
		set(instr, "ron1type", "%URV", "ron1lowervalue", "-5", "ron1uppervalue", "5",
				"tol1type", "EU", "tol1lowervalue", "-1", "tol1uppervalue", "1",
				"tol2type", "%SPAN", "tol2lowervalue", "-2", "tol2uppervalue", "2",
				"tol3type", "%READING", "tol3lowervalue", "-10", "tol3uppervalue", "10",
				"tol4sumeu", "1", "tol4sumurv", "10", "tol4sumdirection", "+/-");
		// With URV 100, %URV of plus or minus 5 gives 5 input units, so RON is 45..55. Tolerances
		// convert to output at 0.16 per unit. EU 1 gives 0.16. %SPAN 2 of span 100 is 2 units,
		// giving 0.32. %READING 10 of 50 is 5 units, giving 0.80. The sum of 1 EU plus 10% of URV
		// is 11 units, giving 1.76, all around 12.00.
		fx.point(instr, 1, "50");
		assertValues(savedPoint(), "outputvalue", "12.00", "ron1lower", "45.00", "ron1upper", "55.00",
				"tol1lower", "11.84", "tol1upper", "12.16", "tol2lower", "11.68", "tol2upper", "12.32",
				"tol3lower", "11.20", "tol3upper", "12.80", "tol4lower", "10.24", "tol4upper", "13.76");

		// Changing ron1type recomputes the point in memory. %SPAN over span 100 gives the same 5
		// as %URV, %READING takes 5% of the reading 50 for 2.5, and EU takes 5 as entered.
		MboRemote point = instr.getMboSet("PLUSCDSINSTRPOINTS").getMbo(0);
		set(instr, "ron1type", "%SPAN");
		assertValues(point, "ron1lower", "45.00", "ron1upper", "55.00");
		set(instr, "ron1type", "%READING");
		assertValues(point, "ron1lower", "47.50", "ron1upper", "52.50");
		set(instr, "ron1type", "EU");
		assertValues(point, "ron1lower", "45.00", "ron1upper", "55.00");

		set(instr, "squareroot", "Y");
		// With squareroot, output is 4 + 16 times the square root of input/100. Input 25 gives
		// 12.00, while 24 and 26 give 11.84 and 12.16. The summed 11 units give 14 to 9.99 and 36
		// to 13.60.
		point.setValue("inputvalue", "25");
		assertValues(point, "outputvalue", "12.00", "tol1lower", "11.84", "tol1upper", "12.16",
				"tol4lower", "9.99", "tol4upper", "13.60");

		// A tolerance narrower than the one before it is kept, with a warning
		instr.setValue("tol4sumdirection", "");
		set(instr, "tol4sumeu", "", "tol4sumurv", "", "tol4type", "EU");
		assertEquals("PlusTolNotTightToWide", warned(() -> instr.setValue("tol4lowervalue", "-0.5")));
		assertValues(instr, "tol4lowervalue", "-0.50");
		// Only the lower value is set, so the band runs from 24.5 (4 + 16 times the square root of
		// 0.245 = 11.92) up to the reading itself at 12.00.
		assertValues(point, "tol4lower", "11.92", "tol4upper", "12.00");
	}

	@Test
	void asFoundAndAsLeftReadingsGiveErrors() throws Exception
	{
		set(instr, "instrcalrangeeu", "PSI", "instroutrangeeu", "MA", "processeu", "PSI",
				"ron1type", "EU", "ron1lowervalue", "-2", "ron1uppervalue", "3",
				"tol1type", "EU", "tol1lowervalue", "-1", "tol1uppervalue", "1");
		fx.point(instr, 1, "50");
		MboRemote sheet = instr.getOwner();
		sheets.save();
		fx.status(sheet, "WAPPR");
		// The template is moved through WAPPR to APPR before the copy, since an unapproved
		// template is refused (see pickTemplateForWorkOrderSheet).
		fx.status(sheet, "APPR");
		sheets.save();
		MboRemote wo = fx.workOrder("1001");
		MboRemote ds = wo.getMboSet("PLUSCWODS").add();
		((PlusCWO) wo).copyDSPlanToWO((Mbo) sheet);
		MboRemote point = ds.getMboSet("PLUSCWODSINSTR").getMbo(0).getMboSet("PLUSCWODSINSTRPOINTS").getMbo(0);

		// At input precision 2, "50.0" has too few decimals, and 47.00 lies below the RON band
		// 48..53 (50 - 2 to 50 + 3).
		assertEquals("PlusPrecisionMinDecimalPlaces", refused(() -> point.setValue("asfoundinput", "50.0")));
		assertEquals("PlusStandardInputOutOfRange", refused(() -> point.setValue("asfoundinput", "47.00")));
		set(point, "asfoundinput", "50.00", "asfoundoutput", "12.50");
		// For output 12.50, error1 is the distance past the tol1 upper limit, 12.50 - 12.16 =
		// 0.34. Outerror is 12.50 - 12.00. Proerror turns 0.50 back into input units, 0.50 / 0.16
		// = 3.125, shown as 3.1.
		assertValues(point, "asfoundtol1lower", "11.84", "asfoundtol1upper", "12.16", "asfounderror1", "0.34",
				"asfoundouterror", "0.50", "asfoundproerror", "3.1");

		fx.setting("PLUSCTOLWARN", "1");
		// With PLUSCTOLWARN on, a reading outside tolerance warns but is kept, and errors below
		// the band are negative: 11.50 - 11.84 = -0.34.
		assertEquals("PlusCPointAFTol", warned(() -> point.setValue("asfoundoutput", "11.50")));
		assertValues(point, "asfoundoutput", "11.50", "asfounderror1", "-0.34", "asfoundouterror", "-0.50");
		point.setValue("asleftinput", "50.00");
		assertEquals("PlusCPointALTol", warned(() -> point.setValue("asleftoutput", "12.50")));
		// 12.10 lies within 11.84..12.16, so aslefterror1 is 0.00 while asleftouterror is still
		// 12.10 - 12.00.
		point.setValue("asleftoutput", "12.10");
		wo.getThisMboSet().save();

		MboSetRemote fresh = fx.set("PLUSCWODSPOINT");
		fresh.setWhere("wonum = '1001'");
		assertValues(fresh.getMbo(0), "asfounderror1", "-0.34", "asleftoutput", "12.10", "asleftouterror", "0.10",
				"aslefterror1", "0.00");
	}

	/** A limit or summed tolerance typed without a decimal separator once became ten times larger ("3" -> 30). */
	@Test
	void wholeNumberLimitsAtPrecisionZero() throws Exception
	{
		set(instr, "inputprecision", "0", "ron1type", "EU", "ron1lowervalue", "-2", "ron1uppervalue", "3",
				"tol1sumeu", "2", "tol1sumdirection", "+/-");
		// At precision 0 the range shows as 100 and the limit 3 keeps its size, so the RON band is
		// 50 - 2 = 48 to 50 + 3 = 53.
		assertValues(instr, "instrcalrangeto", "100", "ron1uppervalue", "3");
		MboRemote point = fx.point(instr, 1, "50");
		assertEquals(48, point.getDouble("ron1lower"));
		assertEquals(53, point.getDouble("ron1upper"));
		assertEquals(11.7, point.getDouble("tol1lower"));
		assertEquals(12.3, point.getDouble("tol1upper"));
	}

	/** Division by "0" gives 0: a square-root input over an upper range value of 0 sits at the output start. */
	@Test
	void squareRootOverZeroUpperRangeValue() throws Exception
	{
		set(instr, "inputprecision", "0", "instrcalrangefrom", "-100", "instrcalrangeto", "0", "squareroot", "Y");
		MboRemote point = fx.point(instr, 1, "-25.5");
		// The input keeps its typed -25.5 even though input precision is 0.
		assertValues(point, "inputvalue", "-25.5", "outputvalue", "4.00");
	}
}
