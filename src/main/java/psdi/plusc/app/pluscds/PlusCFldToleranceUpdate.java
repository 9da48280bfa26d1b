package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.Translate;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXException;
import psdi.util.MXFormat;

/**
 * Each instance serves one MboValue; the private fields below carry state from validate() into
 * action(boolean) and the string-arithmetic helpers, so their values depend on the most recent
 * validate call on this instance.
 */
public class PlusCFldToleranceUpdate extends MboValueAdapter {

  /**
   * Access-modifier flags passed to every setValue in this class except the instrument-level
   * OUTPUTVALUE write in doUpdateOutputValue, which uses the plain setValue.
   */
  static public long NOVALIDATIONORACTION = 11L;
  /**
   * Upper bound accepted by validate for INPUTPRECISION and OUTPUTPRECISION, and the maximum
   * fraction digits formatDouble prints; a precision of 10 passes, 10.5 or 11 is rejected.
   */
  static public int  MAXFRACTION          = 10;
  
  /**
   * Gates every System.out trace in this class; it is assigned only here, so all the trace
   * branches stay inactive unless this initializer changes.
   */
  private        boolean   bDebugMode    = false;
  /**
   * Locale of the user who owns the record being validated; every NumberFormat and MXFormat call
   * reads it, so formatting in action() and the helpers uses the locale captured by the last
   * validate().
   */
  private        Locale    userLocale    = null;
  /**
   * Decimal separator of userLocale, for example '.' in an English locale and ',' in a German one;
   * sigDigits, decDigits, leftDigits and makeAsSigDigits all scan strings for this character.
   */
  private        char      separator;
  /**
   * String form of the separator, used by the zero-padding code and the startsWith and indexOf
   * checks.
   */
  private        String    sepString     = null;
  /**
   * Divisor that turns a percentage into a fraction; its long zero tail gives it many significant
   * digits so it never lowers the min() digit count in sigDigitDivision.
   */
  private        String    hundred       = null;
  /**
   * Starting value of the summed tolerance and of both direct tolerance factors in
   * doUpdateTolValues; it parses to 0 but carries twelve decimal digits.
   */
  private        String    zero          = null;
  /**
   * Set true by validate just before it raises OnlyEUAllowed; action(boolean) tests it before
   * anything else and, when set, blanks the attribute, resets the flag and returns true.
   */
  private        boolean   errorAction;
  
  /**
   * Binds the adapter to the attribute value whose name selects every branch in validate and
   * action.
   */
  public PlusCFldToleranceUpdate(MboValue mboValue) {
    super(mboValue);
  }

  /**
   * Throws at the first failing check, so later checks and the recalculation through action(true)
   * do not run for that entry.
   */
  public void validate()
    throws MXException, RemoteException {

    MboValue mboValue = getMboValue();
    MboRemote mbo = mboValue.getMbo();
    // A value not attached to a record has nothing to check against; returning here also leaves
    // userLocale and the separator fields as they were from any earlier call.
    if (mbo == null)
      return;

    // Captures the locale before any parsing; later formatDouble, strToDbl and MXFormat calls,
    // including those made from action(), read this field.
    userLocale = mbo.getUserInfo().getLocale();

    // NumberFormat.getInstance returns a DecimalFormat for the JDK's built-in locales; the cast is
    // only used to reach the locale's symbols.
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(userLocale);
    DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
    // Only the decimal separator is kept; grouping separators are not tracked, which is why every
    // NumberFormat built in this class has grouping turned off.
    separator = decimalFormatSymbols.getDecimalSeparator();
    
    sepString       = String.valueOf(separator);
    // With '.' as separator this is 100.0000000000000: sigDigits counts 16 digits and decDigits
    // 13, more than any entered tolerance normally carries.
    hundred         = new StringBuffer().append("100").append(sepString).append("0000000000000").toString();
    // With '.' this is 0.000000000000: twelve decimal digits but no significant digits, since
    // leading zeros and the separator are never counted.
    zero            = new StringBuffer().append("0"  ).append(sepString).append("000000000000").toString();

    // Every rule below is selected by comparing this name case-insensitively against fixed
    // attribute names.
    String attName = getMboValue().getName();

    // Holds the name of the precision attribute whose value sets the decimal count for the
    // as-found and as-left checks further down.
    String numberField = "";

    // All numeric attributes handled by this class must parse in the user's locale before any
    // range rule reads them with getDouble or feeds them to the string arithmetic; a null value
    // skips the parse and passes.
    if (attName.equalsIgnoreCase("INPUTPRECISION") ||
        attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO") ||
        attName.equalsIgnoreCase("OUTPUTPRECISION") ||
        attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
        attName.equalsIgnoreCase("INSTROUTRANGETO") ||
        attName.equalsIgnoreCase("RON1LOWERVALUE") ||
        attName.equalsIgnoreCase("RON1UPPERVALUE") ||
        attName.equalsIgnoreCase("RON1LOWER") ||
        attName.equalsIgnoreCase("RON1UPPER") ||
        attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL1LOWER") ||
        attName.equalsIgnoreCase("TOL2LOWER") ||
        attName.equalsIgnoreCase("TOL3LOWER") ||
        attName.equalsIgnoreCase("TOL4LOWER") ||
        attName.equalsIgnoreCase("TOL1UPPER") ||
        attName.equalsIgnoreCase("TOL2UPPER") ||
        attName.equalsIgnoreCase("TOL3UPPER") ||
        attName.equalsIgnoreCase("TOL4UPPER") ||
        attName.equalsIgnoreCase("INPUTVALUE") ||
        attName.equalsIgnoreCase("OUTPUTVALUE") ||
        attName.equalsIgnoreCase("SETPOINTVALUE") ||
        attName.equalsIgnoreCase("TOL1SUMEU") ||
        attName.equalsIgnoreCase("TOL1SUMREAD") ||
        attName.equalsIgnoreCase("TOL1SUMSPAN") ||
        attName.equalsIgnoreCase("TOL1SUMURV") ||
        attName.equalsIgnoreCase("TOL2SUMEU") ||
        attName.equalsIgnoreCase("TOL2SUMREAD") ||
        attName.equalsIgnoreCase("TOL2SUMSPAN") ||
        attName.equalsIgnoreCase("TOL2SUMURV") ||
        attName.equalsIgnoreCase("TOL3SUMEU") ||
        attName.equalsIgnoreCase("TOL3SUMREAD") ||
        attName.equalsIgnoreCase("TOL3SUMSPAN") ||
        attName.equalsIgnoreCase("TOL3SUMURV") ||
        attName.equalsIgnoreCase("TOL4SUMEU") ||
        attName.equalsIgnoreCase("TOL4SUMREAD") ||
        attName.equalsIgnoreCase("TOL4SUMSPAN") ||
        attName.equalsIgnoreCase("TOL4SUMURV") || 
        attName.equalsIgnoreCase("ASFOUNDINPUT") ||
        attName.equalsIgnoreCase("ASLEFTINPUT") ||
        attName.equalsIgnoreCase("ASFOUNDOUTPUT") ||
        attName.equalsIgnoreCase("ASLEFTOUTPUT") ||
        attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
        attName.equalsIgnoreCase("ASLEFTSETPOINT") ||
        attName.equalsIgnoreCase("ASFOUNDTOL1LOWER") ||
        attName.equalsIgnoreCase("ASFOUNDTOL2LOWER") ||
        attName.equalsIgnoreCase("ASFOUNDTOL3LOWER") ||
        attName.equalsIgnoreCase("ASFOUNDTOL4LOWER") ||
        attName.equalsIgnoreCase("ASLEFTTOL1UPPER") ||
        attName.equalsIgnoreCase("ASLEFTTOL2UPPER") ||
        attName.equalsIgnoreCase("ASLEFTTOL3UPPER") ||
        attName.equalsIgnoreCase("ASLEFTTOL4UPPER")) {
      //Validate that any attribute used as a number field contains a valid number.

      try {
        // The parsed value is discarded; only whether parsing succeeds matters.
        if (!mboValue.isNull())
          MXFormat.stringToDouble(mboValue.getString(), userLocale);

      } catch (Exception e) {
        // Any exception thrown by the parse, whatever its type, is reported as the same
        // invalid-number message.
        throw new MXApplicationException("system", "invalidnumber");
      }
    }
    
    /////////////////////////////////////////////////////////////////////////////////////
    //Precision Values
    /////////////////////////////////////////////////////////////////////////////////////
    
    if (attName.equalsIgnoreCase("INPUTPRECISION") ||
        attName.equalsIgnoreCase("OUTPUTPRECISION")) {

      // Precision is a number of decimal places, valid from 0 to MAXFRACTION inclusive; -1 raises
      // the lower-bound message and 11 the upper-bound one.
      double doubleVal = mboValue.getDouble();

      if (doubleVal < 0 || doubleVal > MAXFRACTION) {

        // Message parameters are the column title and the value as entered, the pair used by most
        // messages in this method.
        Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString()};
        if (doubleVal < 0) {
          throw new MXApplicationException("plusdsplan", "PlusPrecisionValueLower", params);
          
        } else  if (doubleVal > MAXFRACTION) {
          throw new MXApplicationException("plusdsplan", "PlusPrecisionValueUpper", params);
        } 
      }
    }


    /////////////////////////////////////////////////////////////////////////////////////
    //RON and tolerance limit values
    /////////////////////////////////////////////////////////////////////////////////////

    if ((attName.equalsIgnoreCase("RON1LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL4LOWERVALUE")) &&
        (mboValue.getDouble() > 0)) {

      // Lower limits of RON 1 and tolerances 1 to 4 are offsets below the nominal value, so they
      // must be zero or negative; 0.5 is rejected, -0.5 and 0 pass.
      Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString()};
      throw new MXApplicationException("plusdsplan", "PlusFromValueOutOfRange", params);
    }

    if ((attName.equalsIgnoreCase("RON1UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL4UPPERVALUE")) &&
        (mboValue.getDouble() < 0)) {

      // Upper limits are offsets above the nominal value and must be zero or positive; -0.5 is
      // rejected.
      Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString()};
      throw new MXApplicationException("plusdsplan", "PlusToValueOutOfRange", params);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //Instrument Range check
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO")   ||
        attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
        attName.equalsIgnoreCase("INSTROUTRANGETO")) {

      // Editing any end of the input or output range re-checks every point of the instrument
      // against the new range; the message depends on which range was edited, not on whether the
      // offending point value was an input or an output.
      if (!validatePointsWithinRange(mbo)) {

        Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString()};
        
        if (attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
            attName.equalsIgnoreCase("INSTRCALRANGETO")) {

          throw new MXApplicationException("plusdsplan", "PlusPointInputsOutOfRange", params);
        }

        else if (attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
                 attName.equalsIgnoreCase("INSTROUTRANGETO")) {

          throw new MXApplicationException("plusdsplan", "PlusPointOutputsOutOfRange", params);
        }        
      }
    }

    // Summed tolerance components are magnitudes and must not be negative; the side they apply to
    // is held separately in TOLnSUMDIRECTION.
    if ((attName.equalsIgnoreCase("TOL1SUMEU") ||
         attName.equalsIgnoreCase("TOL1SUMREAD") ||
         attName.equalsIgnoreCase("TOL1SUMSPAN") ||
         attName.equalsIgnoreCase("TOL1SUMURV") ||
         attName.equalsIgnoreCase("TOL2SUMEU") ||
         attName.equalsIgnoreCase("TOL2SUMREAD") ||
         attName.equalsIgnoreCase("TOL2SUMSPAN") ||
         attName.equalsIgnoreCase("TOL2SUMURV") ||
         attName.equalsIgnoreCase("TOL3SUMEU") ||
         attName.equalsIgnoreCase("TOL3SUMREAD") ||
         attName.equalsIgnoreCase("TOL3SUMSPAN") ||
         attName.equalsIgnoreCase("TOL3SUMURV") ||
         attName.equalsIgnoreCase("TOL4SUMEU") ||
         attName.equalsIgnoreCase("TOL4SUMREAD") ||
         attName.equalsIgnoreCase("TOL4SUMSPAN") ||
         attName.equalsIgnoreCase("TOL4SUMURV")) && (mboValue.getDouble() < 0)) {

      Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString()};
      // Raised for a negative component such as -0.2 in TOL2SUMSPAN; zero passes.
      throw new MXApplicationException("plusdsplan", "PlusTolSumFieldOutOfRange", params);
    }

    // As-found and as-left readings must carry at least as many decimals as the instrument's
    // precision asks for.
    if (attName.equalsIgnoreCase("ASFOUNDINPUT") ||
        attName.equalsIgnoreCase("ASLEFTINPUT")     ||
        attName.equalsIgnoreCase("ASFOUNDOUTPUT")   ||
        attName.equalsIgnoreCase("ASLEFTOUTPUT")    ||
        attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
        attName.equalsIgnoreCase("ASLEFTSETPOINT")) {

      // Precision comes from the owning instrument; when none is found validate returns here, so
      // neither the RON check nor the recalculation through action(true) runs for this entry.
      MboRemote myInstr = getMyInstr(mbo);
      if (myInstr == null)
        return;
      
      int ASNumDecplaces = 0;

      if (attName.equalsIgnoreCase("ASFOUNDINPUT")   ||
          attName.equalsIgnoreCase("ASLEFTINPUT")    ||
          attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
          attName.equalsIgnoreCase("ASLEFTSETPOINT")) {
        // Input-side readings and setpoints follow INPUTPRECISION; output readings follow
        // OUTPUTPRECISION below.
        numberField = "INPUTPRECISION";
      }
      
      if (attName.equalsIgnoreCase("ASFOUNDOUTPUT") ||
          attName.equalsIgnoreCase("ASLEFTOUTPUT") ) { 
        numberField = "OUTPUTPRECISION";
      }
      
      // An empty precision on the instrument counts as 0 required decimals.
      if (myInstr.getString(numberField) == null || myInstr.getString(numberField).equals(""))
        ASNumDecplaces = 0;
      else
        ASNumDecplaces = myInstr.getInt(numberField);
      
      if (mboValue.isNull()) {
        // A cleared reading is written back as empty with the NOVALIDATIONORACTION flags and skips
        // the decimal check.
        mboValue.setValue("", NOVALIDATIONORACTION);
        
      } else {
        // Padding the entry to the required decimals and comparing lengths detects an entry with
        // too few decimals: '1.5' at precision 3 formats to '1.500', 5 characters against 3, and
        // is rejected. Extra decimals pass: '1.2345' at precision 2 stays '1.2345', the same
        // length.
        String reformattedASFoundNumber = formatDouble(mboValue.getString(), ASNumDecplaces);
        
        int inputPrecisionLength = mboValue.getString().length();
        
        // NumberFormat writes a leading zero the user may have left out: '.5' is 2 characters but
        // formats to '0.5', so one is added and '.5' passes at precision 1 instead of being
        // rejected.
        if (mboValue.getString().startsWith(sepString)) {
          inputPrecisionLength++;
        }

        if (reformattedASFoundNumber.length() > inputPrecisionLength) {

          Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString(), ASNumDecplaces + ""};
          throw new MXApplicationException("plusdsplan", "PlusPrecisionMinDecimalPlaces", params);
        }
      }
    }

    if (attName.equalsIgnoreCase("ASFOUNDINPUT") ||
        attName.equalsIgnoreCase("ASLEFTINPUT")) {
      // The reading is compared with this point's RON 1 limits only when the reading and both
      // limits are present.
      if (mboValue.isNull() || mbo.isNull("RON1LOWER") || mbo.isNull("RON1UPPER") ) {
        return;
      }
      
      double ron1lower = mbo.getDouble("RON1LOWER");
      double ron1upper = mbo.getDouble("RON1UPPER");
      double ASFound = mboValue.getDouble();
      
      // Both bounds are inclusive: with RON 1 limits 48 and 52, readings 48 and 52 pass and 47.9
      // fails.
      if (ASFound < ron1lower || ASFound > ron1upper) {

        Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString(), mbo.getString("ron1lower"), mbo.getString("ron1upper")};
        throw new MXApplicationException("plusdsplan", "PlusStandardInputOutOfRange", params);
      }
    }

    if (attName.equalsIgnoreCase("INPUTVALUE")) {
      if (mboValue.isNull()) {
        // Clearing the nominal input goes straight to doUpdateTolValues, which for an analog plan
        // finds INPUTVALUE null and blanks every defined tolerance on this point.
        doUpdateTolValues(mbo, attName);

      } else {
        MboRemote myInstr = getMyInstr(mbo);
        if (myInstr == null)
          return;
        
        // The nominal input must lie inside the instrument's calibration range, ends included:
        // with 0 to 100, 100 passes and 100.1 fails.
        double lowervalue = myInstr.getDouble("INSTRCALRANGEFROM");
        double uppervalue = myInstr.getDouble("INSTRCALRANGETO");
        
        double inputvalue = mboValue.getDouble();

        if (inputvalue < lowervalue || inputvalue > uppervalue) {

          Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString(), myInstr.getString("INSTRCALRANGEFROM"), myInstr.getString("INSTRCALRANGETO")};
          throw new MXApplicationException("plusdsplan", "PlusNominalInputOutOfRange", params);
        }
      }
    }

    if (attName.equalsIgnoreCase("OUTPUTVALUE")) {
      if (mboValue.isNull()) {
        // An empty desired output is accepted with no further checks.
        return;
      }

      MboRemote myInstr = getMyInstr(mbo);
      if (myInstr == null)
        return;
      
      // The desired output must lie inside INSTROUTRANGEFROM to INSTROUTRANGETO, ends included:
      // with 4 to 20, 20 passes and 20.1 fails.
      double lowervalue = myInstr.getDouble("INSTROUTRANGEFROM");
      double uppervalue = myInstr.getDouble("INSTROUTRANGETO");

      double outputvalue = mboValue.getDouble();

      if (outputvalue < lowervalue || outputvalue > uppervalue) {

        Object params[] = {mboValue.getColumnTitle(), mboValue.getCurrentValue().toString(), myInstr.getString("INSTROUTRANGEFROM"), myInstr.getString("INSTROUTRANGETO")};
        throw new MXApplicationException("plusdsplan", "PlusDesiredOutputOutOfRange", params);
      }
    }

    // For the attributes listed here the recalculation runs inside validate through action(true);
    // action(false) returns early for most of them, so this is where their dependent values are
    // rebuilt and where a failed tolerance rule can still be reported.
    if (attName.equalsIgnoreCase("INPUTPRECISION") ||
        attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO") ||
        attName.equalsIgnoreCase("OUTPUTPRECISION") ||
        attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
        attName.equalsIgnoreCase("INSTROUTRANGETO") ||
        attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL1TYPE") ||
        attName.equalsIgnoreCase("TOL2TYPE") ||
        attName.equalsIgnoreCase("TOL3TYPE") ||
        attName.equalsIgnoreCase("TOL4TYPE") ||
        attName.equalsIgnoreCase("INPUTVALUE") ||
        attName.equalsIgnoreCase("OUTPUTVALUE") ||
        attName.equalsIgnoreCase("SETPOINTVALUE") ||
        attName.equalsIgnoreCase("TOL1SUMEU") ||
        attName.equalsIgnoreCase("TOL1SUMREAD") ||
        attName.equalsIgnoreCase("TOL1SUMSPAN") ||
        attName.equalsIgnoreCase("TOL1SUMURV") ||
        attName.equalsIgnoreCase("TOL2SUMEU") ||
        attName.equalsIgnoreCase("TOL2SUMREAD") ||
        attName.equalsIgnoreCase("TOL2SUMSPAN") ||
        attName.equalsIgnoreCase("TOL2SUMURV") ||
        attName.equalsIgnoreCase("TOL3SUMEU") ||
        attName.equalsIgnoreCase("TOL3SUMREAD") ||
        attName.equalsIgnoreCase("TOL3SUMSPAN") ||
        attName.equalsIgnoreCase("TOL3SUMURV") ||
        attName.equalsIgnoreCase("TOL4SUMEU") ||
        attName.equalsIgnoreCase("TOL4SUMREAD") ||
        attName.equalsIgnoreCase("TOL4SUMSPAN") ||
        attName.equalsIgnoreCase("TOL4SUMURV") ||
        attName.equalsIgnoreCase("ASFOUNDOUTPUT") ||
        attName.equalsIgnoreCase("ASLEFTOUTPUT") ||
        attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
        attName.equalsIgnoreCase("ASLEFTSETPOINT")) {

      // Run the actions now; a false result means the tolerances are out of order or out of tolerance
      if (attName.equalsIgnoreCase("ASFOUNDOUTPUT") ||
          attName.equalsIgnoreCase("ASFOUNDSETPOINT")) {
        // For an as-found output or setpoint, false can only come from the error update: a reading
        // outside one of its tolerances while PLUSCTOLWARN is 1.
        if (!action(true))
          throw new MXApplicationWarningException("plusdsplan", "PlusCPointAFTol");
      } else if (attName.equalsIgnoreCase("ASLEFTOUTPUT") ||
                 attName.equalsIgnoreCase("ASLEFTSETPOINT")) {
        // Same rule for the as-left output or setpoint, with the as-left message.
        if (!action(true))
          throw new MXApplicationWarningException("plusdsplan", "PlusCPointALTol");
      } else if (!action(true)) {
        // For instrument and nominal point fields, false comes from the widening rule at the end
        // of doUpdateTolValues, where a later tolerance band is narrower than the one before it or
        // pulls one end inward without widening the other.
        throw new MXApplicationWarningException("plusdsplan", "PlusTolNotTightToWide");
      }
    }
    
    // Cleared on every validate that gets this far, so only the discrete, non-EU tolerance type
    // below leaves the flag set for the next action call.
    errorAction = false;
    Translate translator = getTranslator();
    // The stored plan type is mapped to its internal value in the PLUSCDSPLANTYPE list before
    // comparing with DISCRETE.
    String plantype = translator.toInternalString("PLUSCDSPLANTYPE", mbo.getString("plantype"));
    boolean bTolType = attName.equalsIgnoreCase("TOL1TYPE") || attName.equalsIgnoreCase("TOL2TYPE") ||
                       attName.equalsIgnoreCase("TOL3TYPE") || attName.equalsIgnoreCase("TOL4TYPE") ;
    // A discrete plan accepts only the EU tolerance type; any other type sets errorAction, which
    // the next action call on this instance acts on by blanking the value, and raises a warning.
    if (plantype.equals("DISCRETE") && bTolType) {
      if (!mboValue.getCurrentValue().toString().equalsIgnoreCase("EU") ) {
        errorAction = true;

        throw new MXApplicationWarningException("plusdsplan", "OnlyEUAllowed");
      }
    }
  }

  /**
   * Framework entry point; passing false lets action(boolean) skip attributes whose recalculation
   * already ran inside validate through action(true).
   */
  public void action()
    throws MXException, RemoteException {

    action(false);  //false means we are not validating
  }

  /**
   * Returns false only when a tolerance band fails the widening rule in doUpdateTolValues, or when
   * a reading lies outside its tolerance while PLUSCTOLWARN is 1; every other path, including
   * early exits, returns true.
   */
  public boolean action(boolean bValidate)
    throws MXException, RemoteException {

    MboValue mboValue                   = getMboValue();
    MboRemote mbo                       = mboValue.getMbo();
    // Nothing to recalculate without a record.
    if (mbo == null)
      return true;
    String attName = getMboValue().getName();
    // A null name becomes empty, which matches none of the attribute branches, so the method ends
    // with true after the row-name checks.
    if (attName == null)
      attName = "";

    // Consumes the flag set by validate for a non-EU tolerance type on a discrete plan: the value
    // is blanked and no recalculation runs.
    if (errorAction) {
      mboValue.setValue("", NOVALIDATIONORACTION);
      errorAction = false;
      return true;
    }
    
    boolean retval = true;
    
    ////////////////////////////////////////////////////////////////////
    // Standardize the actual values  (no commas)
    ////////////////////////////////////////////////////////////////////
    String numberField = "";
    MboRemote myInstr    = null;
    int numDecplaces   = 0;

    // Instrument-level limits are rewritten with at least as many decimals as the instrument's
    // precision; the precision is read from the same record, so this block expects mbo to carry
    // INPUTPRECISION and OUTPUTPRECISION.
    if (attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO") ||
        attName.equalsIgnoreCase("RON1LOWERVALUE") ||
        attName.equalsIgnoreCase("RON1UPPERVALUE") ||
        attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
        attName.equalsIgnoreCase("INSTROUTRANGETO") ||
        attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL1SUMEU") ||
        attName.equalsIgnoreCase("TOL1SUMREAD") ||
        attName.equalsIgnoreCase("TOL1SUMSPAN") ||
        attName.equalsIgnoreCase("TOL1SUMURV") ||
        attName.equalsIgnoreCase("TOL2SUMEU") ||
        attName.equalsIgnoreCase("TOL2SUMREAD") ||
        attName.equalsIgnoreCase("TOL2SUMSPAN") ||
        attName.equalsIgnoreCase("TOL2SUMURV") ||
        attName.equalsIgnoreCase("TOL3SUMEU") ||
        attName.equalsIgnoreCase("TOL3SUMREAD") ||
        attName.equalsIgnoreCase("TOL3SUMSPAN") ||
        attName.equalsIgnoreCase("TOL3SUMURV") ||
        attName.equalsIgnoreCase("TOL4SUMEU") ||
        attName.equalsIgnoreCase("TOL4SUMREAD") ||
        attName.equalsIgnoreCase("TOL4SUMSPAN") ||
        attName.equalsIgnoreCase("TOL4SUMURV")) {

      if (attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
          attName.equalsIgnoreCase("INSTRCALRANGETO") ||
          attName.equalsIgnoreCase("RON1LOWERVALUE") ||
          attName.equalsIgnoreCase("RON1UPPERVALUE") ||
          attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
          attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
          attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
          attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
          attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
          attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
          attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
          attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
          attName.equalsIgnoreCase("TOL1SUMEU") ||
          attName.equalsIgnoreCase("TOL1SUMREAD") ||
          attName.equalsIgnoreCase("TOL1SUMSPAN") ||
          attName.equalsIgnoreCase("TOL1SUMURV") ||
          attName.equalsIgnoreCase("TOL2SUMEU") ||
          attName.equalsIgnoreCase("TOL2SUMREAD") ||
          attName.equalsIgnoreCase("TOL2SUMSPAN") ||
          attName.equalsIgnoreCase("TOL2SUMURV") ||
          attName.equalsIgnoreCase("TOL3SUMEU") ||
          attName.equalsIgnoreCase("TOL3SUMREAD") ||
          attName.equalsIgnoreCase("TOL3SUMSPAN") ||
          attName.equalsIgnoreCase("TOL3SUMURV") ||
          attName.equalsIgnoreCase("TOL4SUMEU") ||
          attName.equalsIgnoreCase("TOL4SUMREAD") ||
          attName.equalsIgnoreCase("TOL4SUMSPAN") ||
          attName.equalsIgnoreCase("TOL4SUMURV")) {

        // Calibration range, RON limits, direct tolerance limits and summed tolerance components
        // all follow INPUTPRECISION.
        numberField = "INPUTPRECISION";
      }

      if (attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
          attName.equalsIgnoreCase("INSTROUTRANGETO")) {

        // Only the two ends of the desired output range follow OUTPUTPRECISION.
        numberField = "OUTPUTPRECISION";
      }

      // An empty precision gives 0 minimum decimals; formatDouble still keeps up to MAXFRACTION
      // decimals, so '2.125' at precision 0 stays '2.125' while '2' at precision 2 becomes '2.00'.
      if (mbo.getString(numberField) == null || mbo.getString(numberField).equals(""))
        numDecplaces = 0;
      else
        numDecplaces = mbo.getInt(numberField);

      if (mboValue.isNull()) {
        mboValue.setValue("", NOVALIDATIONORACTION);

      } else {
        // The padded value replaces the entry, written with the NOVALIDATIONORACTION flags like
        // every derived value in this class.
        mboValue.setValue(formatDouble(mboValue.getString(),numDecplaces), NOVALIDATIONORACTION);
      }
    }

    if (attName.equalsIgnoreCase("INPUTVALUE")  ||
        attName.equalsIgnoreCase("OUTPUTVALUE") ||
        attName.equalsIgnoreCase("SETPOINTVALUE")) {
    
      // Point values take their precision from the owning instrument; without one the method
      // returns true here and none of the later recalculation runs for these attributes.
      myInstr = getMyInstr(mbo);
      if (myInstr == null)
        return true;

      numDecplaces = 0;
      numberField = "";
      
      if (attName.equalsIgnoreCase("INPUTVALUE")   || 
          attName.equalsIgnoreCase("SETPOINTVALUE")) {
        // A setpoint is an input-side quantity, so it shares INPUTPRECISION with the nominal
        // input.
        numberField = "INPUTPRECISION";
      } 
      
      if (attName.equalsIgnoreCase("OUTPUTVALUE") ) { 
        numberField = "OUTPUTPRECISION";
      }
      
      if (myInstr.getString(numberField) == null || myInstr.getString(numberField).equals(""))
        numDecplaces = 0;
      else
        numDecplaces = myInstr.getInt(numberField);

      if (mboValue.isNull()) {
        mboValue.setValue("", NOVALIDATIONORACTION);
        
      } else {
        mboValue.setValue(formatDouble(mboValue.getString(),numDecplaces), NOVALIDATIONORACTION);
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Outside of validation these fields need no further action;
    // validate() runs the rest through action(true).
    /////////////////////////////////////////////////////////////////////////////////////

    if (!bValidate &&
        (attName.equalsIgnoreCase("   ") ||
         attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
         attName.equalsIgnoreCase("INSTRCALRANGETO") ||
         attName.equalsIgnoreCase("OUTPUTPRECISION") ||
         attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
         attName.equalsIgnoreCase("INSTROUTRANGETO") ||
         attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
         attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
         attName.equalsIgnoreCase("TOL1TYPE") ||
         attName.equalsIgnoreCase("TOL2TYPE") ||
         attName.equalsIgnoreCase("TOL3TYPE") ||
         attName.equalsIgnoreCase("TOL4TYPE") ||
         attName.equalsIgnoreCase("INPUTVALUE") ||
         attName.equalsIgnoreCase("OUTPUTVALUE") ||
         attName.equalsIgnoreCase("SETPOINTVALUE") ||
         attName.equalsIgnoreCase("TOL1SUMEU") ||
         attName.equalsIgnoreCase("TOL1SUMREAD") ||
         attName.equalsIgnoreCase("TOL1SUMSPAN") ||
         attName.equalsIgnoreCase("TOL1SUMURV") ||
         attName.equalsIgnoreCase("TOL2SUMEU") ||
         attName.equalsIgnoreCase("TOL2SUMREAD") ||
         attName.equalsIgnoreCase("TOL2SUMSPAN") ||
         attName.equalsIgnoreCase("TOL2SUMURV") ||
         attName.equalsIgnoreCase("TOL3SUMEU") ||
         attName.equalsIgnoreCase("TOL3SUMREAD") ||
         attName.equalsIgnoreCase("TOL3SUMSPAN") ||
         attName.equalsIgnoreCase("TOL3SUMURV") ||
         attName.equalsIgnoreCase("TOL4SUMEU") ||
         attName.equalsIgnoreCase("TOL4SUMREAD") ||
         attName.equalsIgnoreCase("TOL4SUMSPAN") ||
         attName.equalsIgnoreCase("TOL4SUMURV") ||
         attName.equalsIgnoreCase("ASFOUNDOUTPUT") ||
         attName.equalsIgnoreCase("ASLEFTOUTPUT") ||
         attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
         attName.equalsIgnoreCase("ASLEFTSETPOINT")))
      return true;

    /////////////////////////////////////////////////////////////////////////////////////
    //Clear and lock the analog-only fields when the row type changes to discrete
    /////////////////////////////////////////////////////////////////////////////////////

    if (mbo.getName().equalsIgnoreCase("PLUSCDSINSTR")) {
      // Switching PLANTYPE on an instrument to DISCRETE blanks the analog-only fields and sets
      // flag 7L on them; switching to any other plan type clears that flag on the same fields.
      if (attName.equalsIgnoreCase("PLANTYPE")) {

        // This list drives only the flag change; the blanking below names each field on its own
        // line, so a field added here also needs its own setValue to be cleared.
        String fieldArray[] = {"INSTRCALRANGEFROM",
                               "INSTRCALRANGETO",
                               "INSTROUTRANGEEU",
                               "INSTROUTRANGEFROM",
                               "INSTROUTRANGETO",
                               "OUTPUTPRECISION",
                               "SQUAREROOT",
                               "RON1LOWERVALUE",
                               "RON1TYPE",
                               "RON1UPPERVALUE",
                               "CLIPLIMITS",
                               "TOL1SUMDIRECTION",
                               "TOL1SUMEU",
                               "TOL1SUMREAD",
                               "TOL1SUMSPAN",
                               "TOL1SUMURV",
                               "TOL2SUMDIRECTION",
                               "TOL2SUMEU",
                               "TOL2SUMREAD",
                               "TOL2SUMSPAN",
                               "TOL2SUMURV",
                               "TOL3SUMDIRECTION",
                               "TOL3SUMEU",
                               "TOL3SUMREAD",
                               "TOL3SUMSPAN",
                               "TOL3SUMURV",
                               "TOL4SUMDIRECTION",
                               "TOL4SUMEU",
                               "TOL4SUMREAD",
                               "TOL4SUMSPAN",
                               "TOL4SUMURV"};

        Translate translator = getTranslator();
        // Re-reads the plan type just written and maps it to the internal PLUSCDSPLANTYPE value
        // before comparing.
        String plantype = translator.toInternalString("PLUSCDSPLANTYPE", mbo.getString("plantype"));

        if (plantype.equals("DISCRETE")) {

          mbo.setValue("INSTRCALRANGEFROM", "", NOVALIDATIONORACTION);
          mbo.setValue("INSTRCALRANGETO", "", NOVALIDATIONORACTION);
          mbo.setValue("INSTROUTRANGEEU", "", NOVALIDATIONORACTION);
          mbo.setValue("INSTROUTRANGEFROM", "", NOVALIDATIONORACTION);
          mbo.setValue("INSTROUTRANGETO", "", NOVALIDATIONORACTION);
          mbo.setValue("OUTPUTPRECISION", "", NOVALIDATIONORACTION);
          mbo.setValue("RON1LOWERVALUE", "", NOVALIDATIONORACTION);
          mbo.setValue("RON1TYPE", "", NOVALIDATIONORACTION);
          mbo.setValue("RON1UPPERVALUE", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL1SUMDIRECTION", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL1SUMEU", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL1SUMREAD", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL1SUMSPAN", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL1SUMURV", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL2SUMDIRECTION", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL2SUMEU", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL2SUMREAD", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL2SUMSPAN", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL2SUMURV", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL3SUMDIRECTION", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL3SUMEU", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL3SUMREAD", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL3SUMSPAN", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL3SUMURV", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL4SUMDIRECTION", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL4SUMEU", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL4SUMREAD", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL4SUMSPAN", "", NOVALIDATIONORACTION);
          mbo.setValue("TOL4SUMURV", "", NOVALIDATIONORACTION);
          // CLIPLIMITS and SQUAREROOT are booleans, so they are reset to false instead of being
          // blanked.
          mbo.setValue("cliplimits", false, NOVALIDATIONORACTION);
          mbo.setValue("squareroot", false, NOVALIDATIONORACTION);
          mbo.setFieldFlag(fieldArray, 7L, true);
        } else {
          mbo.setFieldFlag(fieldArray, 7L, false);
        }
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //Lock the tolerance fields that cannot be combined with the ones entered
    /////////////////////////////////////////////////////////////////////////////////////

    if (mbo.getName().equalsIgnoreCase("PLUSCDSINSTR") &&
        attName.startsWith("TOL") &&
        !attName.endsWith("STATUS") &&
        !attName.endsWith("NOADJLIMIT")
        ) {

      // The tolerance number is the fourth character of the attribute name: 'TOL3SUMSPAN' gives
      // '3'. Names ending in STATUS or NOADJLIMIT are excluded above, and only single-digit
      // tolerance numbers fit this rule.
      String tolNum = attName.substring(3, 4);

      // Direct definition of tolerance n: lower offset, upper offset and type.
      String fieldArray[] = {
                             "TOL" + tolNum + "LOWERVALUE",
                             "TOL" + tolNum + "UPPERVALUE",
                             "TOL" + tolNum + "TYPE",
                            };

      // Summed definition of tolerance n: the four components plus the direction they apply in.
      String fieldArray2[] = { "TOL" + tolNum + "SUMEU",
                               "TOL" + tolNum + "SUMREAD",
                               "TOL" + tolNum + "SUMSPAN",
                               "TOL" + tolNum + "SUMURV",
                               "TOL" + tolNum + "SUMDIRECTION",
                             };

      //Lock EU, Read, Span, URV and direction unless the Tolerance Type, Tolerance From and Tolerance To are all null.

      if (mbo.isNull("TOL" + tolNum + "LOWERVALUE") && mbo.isNull("TOL" + tolNum + "UPPERVALUE") && mbo.isNull("TOL" + tolNum + "TYPE") ) {

        // The summed group's flag 7L is cleared only while all three direct fields are null;
        // filling any direct field sets it.
        mbo.setFieldFlag(fieldArray2, 7L, false);
      } else {
        mbo.setFieldFlag(fieldArray2, 7L, true);
      }

      //Lock Type, Tolerance From and Tolerance To unless EU, Read, Span, URV and direction are all null.

      if (mbo.isNull("TOL" + tolNum + "SUMEU")   && mbo.isNull("TOL" + tolNum + "SUMREAD") &&
          mbo.isNull("TOL" + tolNum + "SUMSPAN") && mbo.isNull("TOL" + tolNum + "SUMURV") &&
          mbo.isNull("TOL" + tolNum + "SUMDIRECTION")) {

        // In the same way the direct group's flag is cleared only while all five summed fields,
        // direction included, are null, so once one group holds data the other group's flag is
        // set.
        mbo.setFieldFlag(fieldArray, 7L, false);
      } else {
        mbo.setFieldFlag(fieldArray, 7L, true);
      }

      /////////////////////////////////////////////////////////////////////////////////
      //Lock down individual tolerance on each point if there is currently no tolerance
      /////////////////////////////////////////////////////////////////////////////////
      boolean changeToleranceColor = false;

      // A tolerance counts as complete when its type has at least one limit, or its sum direction
      // has at least one component; this boolean becomes flag 7L on each point's TOLnLOWER and
      // TOLnUPPER.
      if (((!mbo.isNull("tol"+tolNum+"type")) && (!mbo.isNull("TOL" + tolNum + "LOWERVALUE") || !mbo.isNull("TOL" + tolNum + "UPPERVALUE"))) ||
          ((!mbo.isNull("tol"+tolNum+"sumdirection")) && ((!mbo.isNull("TOL" + tolNum + "SUMEU") || !mbo.isNull("TOL" + tolNum + "SUMREAD")) || (!mbo.isNull("TOL" + tolNum + "SUMSPAN") || !mbo.isNull("TOL" + tolNum + "SUMURV")))) )  {
        changeToleranceColor = true;
      }

      //Use the loop points of the originating DS owner when viewed as a loop,
      //otherwise the points of the instrument

      myInstr    = getMyInstr(mbo);
      // The loop view is read from the viewasloop flag of the owner returned by getMyDSOwner; with
      // no such owner the instrument's own points are walked.
      MboRemote myDSOwner  = getMyDSOwner(mbo);

      boolean   isLoop = false;

      if(myDSOwner != null)
        isLoop = myDSOwner.getBoolean("viewasloop");

      MboRemote instrPoint = null;
      MboSetRemote instrPoints = null;

      if(isLoop) {
        // Loop points hold the points of every instrument in the loop, so the walk below filters
        // them by INSTRSEQ.
        instrPoints = myDSOwner.getMboSet("PLUSCDSLOOPPOINTS");
      } else {
        instrPoints = myInstr.getMboSet("PLUSCDSINSTRPOINTS");
      }

      int pointIndex = 0;
      // The walk goes by index and stops at the first index for which getMbo returns null.
      instrPoint = instrPoints.getMbo(pointIndex);

      while(instrPoint != null) {

        // Outside a loop view every point belongs to this instrument; inside one, only points
        // whose INSTRSEQ equals the instrument's are changed.
        if (!isLoop || (isLoop && instrPoint.getString("INSTRSEQ").equals(myInstr.getString("INSTRSEQ")))) {
          instrPoint.setFieldFlag("TOL" + tolNum + "LOWER", 7L, changeToleranceColor);
          instrPoint.setFieldFlag("TOL" + tolNum + "UPPER", 7L, changeToleranceColor);
        }
        pointIndex++;
        instrPoint = instrPoints.getMbo(pointIndex);
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // When an as-found or as-left input or setpoint changes, clear the dependent
    // tolerance, output and error fields of that reading.
    /////////////////////////////////////////////////////////////////////////////////////

    if(  attName.equalsIgnoreCase("ASFOUNDINPUT")    ||
         attName.equalsIgnoreCase("ASLEFTINPUT")     ||
         attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
         attName.equalsIgnoreCase("ASLEFTSETPOINT")) {

       String asFoundOrLeft = "";
       
       // Prefix taken from the attribute: ASFOUNDINPUT gives ASFOUND, ASLEFTSETPOINT gives ASLEFT;
       // every field name below is built from it.
       if (attName.startsWith("ASFOUND"))
         asFoundOrLeft = "ASFOUND";
       
       if (attName.startsWith("ASLEFT"))
         asFoundOrLeft = "ASLEFT";
       
       // A new input or setpoint makes everything derived from the old one stale for that reading
       // side: the four tolerance limits, the four errors, the output reading, process error and
       // output error. Tolerances are rebuilt further down in this call; errors are rebuilt here
       // too for setpoints, and for inputs when the output is next entered.
       mbo.setValue(asFoundOrLeft + "TOL1LOWER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL2LOWER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL3LOWER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL4LOWER", "", NOVALIDATIONORACTION);

       mbo.setValue(asFoundOrLeft + "TOL1UPPER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL2UPPER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL3UPPER", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "TOL4UPPER", "", NOVALIDATIONORACTION);

       mbo.setValue(asFoundOrLeft + "ERROR1", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "ERROR2", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "ERROR3", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "ERROR4", "", NOVALIDATIONORACTION);
       
       mbo.setValue(asFoundOrLeft + "OUTPUT", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "PROERROR", "", NOVALIDATIONORACTION);
       mbo.setValue(asFoundOrLeft + "OUTERROR", "", NOVALIDATIONORACTION);
     }

    // A new as-found output keeps the tolerance limits but clears the errors, process error and
    // output error, which the error update near the end of this method rebuilds.
    if(attName.equalsIgnoreCase("ASFOUNDOUTPUT")) {
      mbo.setValue("ASFOUNDERROR1", "", NOVALIDATIONORACTION);
      mbo.setValue("ASFOUNDERROR2", "", NOVALIDATIONORACTION);
      mbo.setValue("ASFOUNDERROR3", "", NOVALIDATIONORACTION);
      mbo.setValue("ASFOUNDERROR4", "", NOVALIDATIONORACTION);
      
      mbo.setValue("ASFOUNDPROERROR", "", NOVALIDATIONORACTION);
      mbo.setValue("ASFOUNDOUTERROR", "", NOVALIDATIONORACTION);
    }

    // Same clearing for the as-left side.
    if(attName.equalsIgnoreCase("ASLEFTOUTPUT")) {
      
      mbo.setValue("ASLEFTERROR1", "", NOVALIDATIONORACTION);
      mbo.setValue("ASLEFTERROR2", "", NOVALIDATIONORACTION);
      mbo.setValue("ASLEFTERROR3", "", NOVALIDATIONORACTION);
      mbo.setValue("ASLEFTERROR4", "", NOVALIDATIONORACTION);
      
      mbo.setValue("ASLEFTPROERROR", "", NOVALIDATIONORACTION);
      mbo.setValue("ASLEFTOUTERROR", "", NOVALIDATIONORACTION);
    }
    
    /////////////////////////////////////////////////////////////////////////////////////
    // Change the precision on the input/output limits when the precision field on the instrument changes.
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("INPUTPRECISION")) {

      // A null precision returns true at once, leaving the stored limits as they are and skipping
      // every recalculation block below.
      if (mboValue.isNull()) {
        return true;
      }
      myInstr = getMyInstr(mbo);
      if (myInstr == null)
        return true;

      getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

      // The new precision is read back from the instrument by attribute name; getMyInstr returns
      // mbo itself when mbo is the instrument.
      numDecplaces = myInstr.getInt(attName);

      // Calibration Range From
      if (!myInstr.isNull("INSTRCALRANGEFROM")) {
        // Each limit is reformatted from its own stored string; null limits stay null so no zero
        // is invented.
        myInstr.setValue("INSTRCALRANGEFROM", formatDouble(myInstr.getString("INSTRCALRANGEFROM"),numDecplaces), NOVALIDATIONORACTION);
      }

      // Calibration Range To
      if (!myInstr.isNull("INSTRCALRANGETO")) {
        myInstr.setValue("INSTRCALRANGETO", formatDouble(myInstr.getString("INSTRCALRANGETO"),numDecplaces), NOVALIDATIONORACTION);
      }

      // RON 1
      if (!myInstr.isNull("RON1LOWERVALUE")) {
        myInstr.setValue("RON1LOWERVALUE", formatDouble(myInstr.getString("RON1LOWERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("RON1UPPERVALUE")) {
        myInstr.setValue("RON1UPPERVALUE", formatDouble(myInstr.getString("RON1UPPERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL lower values
      if (!myInstr.isNull("TOL1LOWERVALUE")) {
        // Direct tolerance limits of all four tolerances follow the input precision, since their
        // offsets are applied in input units.
        myInstr.setValue("TOL1LOWERVALUE", formatDouble(myInstr.getString("TOL1LOWERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL2LOWERVALUE")) {
        myInstr.setValue("TOL2LOWERVALUE", formatDouble(myInstr.getString("TOL2LOWERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL3LOWERVALUE")) {
        myInstr.setValue("TOL3LOWERVALUE", formatDouble(myInstr.getString("TOL3LOWERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL4LOWERVALUE")) {
        myInstr.setValue("TOL4LOWERVALUE", formatDouble(myInstr.getString("TOL4LOWERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL upper values
      if (!myInstr.isNull("TOL1UPPERVALUE")) {
        myInstr.setValue("TOL1UPPERVALUE", formatDouble(myInstr.getString("TOL1UPPERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL2UPPERVALUE")) {
        myInstr.setValue("TOL2UPPERVALUE", formatDouble(myInstr.getString("TOL2UPPERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL3UPPERVALUE")) {
        myInstr.setValue("TOL3UPPERVALUE", formatDouble(myInstr.getString("TOL3UPPERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }
      if (!myInstr.isNull("TOL4UPPERVALUE")) {
        myInstr.setValue("TOL4UPPERVALUE", formatDouble(myInstr.getString("TOL4UPPERVALUE"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL1 SUM

      if (!myInstr.isNull("TOL1SUMEU")) {
        // Summed components are reformatted in the same way, one field at a time.
        myInstr.setValue("TOL1SUMEU", formatDouble(myInstr.getString("TOL1SUMEU"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL1SUMREAD")) {
        myInstr.setValue("TOL1SUMREAD", formatDouble(myInstr.getString("TOL1SUMREAD"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL1SUMSPAN")) {
        myInstr.setValue("TOL1SUMSPAN", formatDouble(myInstr.getString("TOL1SUMSPAN"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL1SUMURV")) {
        myInstr.setValue("TOL1SUMURV", formatDouble(myInstr.getString("TOL1SUMURV"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL2 SUM

      if (!myInstr.isNull("TOL2SUMEU")) {
        myInstr.setValue("TOL2SUMEU", formatDouble(myInstr.getString("TOL2SUMEU"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL2SUMREAD")) {
        myInstr.setValue("TOL2SUMREAD", formatDouble(myInstr.getString("TOL2SUMREAD"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL2SUMSPAN")) {
        myInstr.setValue("TOL2SUMSPAN", formatDouble(myInstr.getString("TOL2SUMSPAN"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL2SUMURV")) {
        myInstr.setValue("TOL2SUMURV", formatDouble(myInstr.getString("TOL2SUMURV"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL3 SUM

      if (!myInstr.isNull("TOL3SUMEU")) {
        myInstr.setValue("TOL3SUMEU", formatDouble(myInstr.getString("TOL3SUMEU"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL3SUMREAD")) {
        myInstr.setValue("TOL3SUMREAD", formatDouble(myInstr.getString("TOL3SUMREAD"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL3SUMSPAN")) {
        myInstr.setValue("TOL3SUMSPAN", formatDouble(myInstr.getString("TOL3SUMSPAN"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL3SUMURV")) {
        myInstr.setValue("TOL3SUMURV", formatDouble(myInstr.getString("TOL3SUMURV"),numDecplaces), NOVALIDATIONORACTION);
      }

      // TOL4 SUM

      if (!myInstr.isNull("TOL4SUMEU")) {
        myInstr.setValue("TOL4SUMEU", formatDouble(myInstr.getString("TOL4SUMEU"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL4SUMREAD")) {
        myInstr.setValue("TOL4SUMREAD", formatDouble(myInstr.getString("TOL4SUMREAD"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL4SUMSPAN")) {
        myInstr.setValue("TOL4SUMSPAN", formatDouble(myInstr.getString("TOL4SUMSPAN"),numDecplaces), NOVALIDATIONORACTION);
      }

      if (!myInstr.isNull("TOL4SUMURV")) {
        myInstr.setValue("TOL4SUMURV", formatDouble(myInstr.getString("TOL4SUMURV"),numDecplaces), NOVALIDATIONORACTION);
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Change the precision on the output limits when the Output precision field on the instrument changes.
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("OUTPUTPRECISION")) {

      // A null output precision returns true at once and skips the recalculation blocks below.
      if (mboValue.isNull()) {
        return true;
      }
      myInstr = getMyInstr(mbo);
      if (myInstr == null)
        return true;

      getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

      // Only the two ends of the desired output range follow the output precision; tolerance
      // limits are input-side values and are left to INPUTPRECISION.
      numDecplaces = myInstr.getInt(attName);

      // Desired Output Range From
      if (!myInstr.isNull("INSTROUTRANGEFROM")) {
        myInstr.setValue("INSTROUTRANGEFROM", formatDouble(myInstr.getString("INSTROUTRANGEFROM"),numDecplaces), NOVALIDATIONORACTION);
      }

      // Desired Output Range To
      if (!myInstr.isNull("INSTROUTRANGETO")) {
        myInstr.setValue("INSTROUTRANGETO", formatDouble(myInstr.getString("INSTROUTRANGETO"),numDecplaces), NOVALIDATIONORACTION);
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate output, tolerances and RON values if nominal input changes
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("INPUTVALUE")) {

      if (!mbo.isNull("INPUTVALUE")) {
        // With a nominal input, the point's output is recomputed and written with the plain
        // setValue, unlike the flagged writes elsewhere; without one, updateTolValues runs, which
        // for an analog plan blanks the point's tolerances.
        doUpdateOutputValue(mbo, true);

      } else
        updateTolValues(mboValue);

      // RON limits are rebuilt in both cases; doUpdateRonValues blanks them itself when the input
      // is empty.
      updateRonValues(mboValue);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate point outputs and tolerances when the instrument ranges,
    // precision, clipping, square root or tolerance definitions change
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("INPUTPRECISION") ||
        attName.equalsIgnoreCase("OUTPUTPRECISION") ||
        attName.equalsIgnoreCase("CLIPLIMITS") ||
        attName.equalsIgnoreCase("SQUAREROOT") ||
        attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO") ||
        attName.equalsIgnoreCase("INSTROUTRANGEFROM") ||
        attName.equalsIgnoreCase("INSTROUTRANGETO") ||
        attName.equalsIgnoreCase("TOL1LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL1UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL1TYPE") ||
        attName.equalsIgnoreCase("TOL2LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL2UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL2TYPE") ||
        attName.equalsIgnoreCase("TOL3LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL3UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL3TYPE") ||
        attName.equalsIgnoreCase("TOL4LOWERVALUE") ||
        attName.equalsIgnoreCase("TOL4UPPERVALUE") ||
        attName.equalsIgnoreCase("TOL4TYPE") ||
        attName.equalsIgnoreCase("TOL1SUMEU") ||
        attName.equalsIgnoreCase("TOL1SUMREAD") ||
        attName.equalsIgnoreCase("TOL1SUMSPAN") ||
        attName.equalsIgnoreCase("TOL1SUMURV") ||
        attName.equalsIgnoreCase("TOL1SUMDIRECTION") ||
        attName.equalsIgnoreCase("TOL2SUMEU") ||
        attName.equalsIgnoreCase("TOL2SUMREAD") ||
        attName.equalsIgnoreCase("TOL2SUMSPAN") ||
        attName.equalsIgnoreCase("TOL2SUMURV") ||
        attName.equalsIgnoreCase("TOL2SUMDIRECTION") ||
        attName.equalsIgnoreCase("TOL3SUMEU") ||
        attName.equalsIgnoreCase("TOL3SUMREAD") ||
        attName.equalsIgnoreCase("TOL3SUMSPAN") ||
        attName.equalsIgnoreCase("TOL3SUMURV") ||
        attName.equalsIgnoreCase("TOL3SUMDIRECTION") ||
        attName.equalsIgnoreCase("TOL4SUMEU") ||
        attName.equalsIgnoreCase("TOL4SUMREAD") ||
        attName.equalsIgnoreCase("TOL4SUMSPAN") ||
        attName.equalsIgnoreCase("TOL4SUMURV") ||
        attName.equalsIgnoreCase("TOL4SUMDIRECTION")) {
      
      if (attName.startsWith("TOL")) {
        // For a tolerance attribute, first decide whether tolerance n is still usable after this
        // edit; the number is the fourth character of the name, as in the locking code above.
        String tolNum = attName.substring(3, 4);

        Translate translator = getTranslator();
        // Type and direction are mapped to internal values; a null mapping is treated as empty.
        String tolType = translator.toInternalString("PLUSCTOLTYPE", mbo.getString("tol" + tolNum + "type"));
        if (tolType == null)
          tolType = "";

        String sumDirection = translator.toInternalString("PLUSCTOLDIRECTION", mbo.getString("tol" + tolNum + "SUMDIRECTION"));
        if (sumDirection == null)
          sumDirection = "";

        // No usable tolerance left: clear this tolerance on the points
        if (tolType.equals("") || mbo.isNull("TOL" + tolNum + "LOWERVALUE") && mbo.isNull("TOL" + tolNum + "UPPERVALUE")) {
          // Point tolerance n is cleared only when the direct form is unusable (empty type, or
          // both limits null) and the summed form is unusable too (empty direction, or all four
          // components null).
          if (sumDirection.equals("") || mbo.isNull("TOL" + tolNum + "SUMEU") && mbo.isNull("TOL" + tolNum + "SUMREAD") && mbo.isNull("TOL" + tolNum + "SUMSPAN") && mbo.isNull("TOL" + tolNum + "SUMURV")) {
            
            // The loop flag here comes from the immediate owner of mbo, not from getMyDSOwner.
            boolean   isLoop    = mbo.getOwner().getBoolean("viewasloop");
            
            MboRemote point = null;
            MboSetRemote points = null;

            if(isLoop) {
              points = mbo.getOwner().getMboSet("PLUSCDSLOOPPOINTS");
            } else {
              points = mbo.getMboSet("PLUSCDSINSTRPOINTS");
            }

            int pointIndex = 0;
            point = points.getMbo(pointIndex);

            while(point != null) {
              if (!isLoop || (isLoop && point.getString("INSTRSEQ").equals(mbo.getString("INSTRSEQ")))) {
                // Point tolerance n is blanked directly, ahead of the full recalculation below.
                point.setValue("tol" + tolNum + "lower", "", NOVALIDATIONORACTION);
                point.setValue("tol" + tolNum + "upper", "", NOVALIDATIONORACTION);
              }
              pointIndex++;
              point = points.getMbo(pointIndex);
            }
          }
        }
      }
      
      //Redo the output value of every point of this instrument that has a nominal input.
      
      boolean   isLoop    = mbo.getOwner().getBoolean("viewasloop");

      MboRemote point = null;
      MboSetRemote points = null;
      
      if(isLoop) {
        points = mbo.getOwner().getMboSet("PLUSCDSLOOPPOINTS");
      } else {
        points = mbo.getMboSet("PLUSCDSINSTRPOINTS");
      }

      int pointIndex = 0;
      point = points.getMbo(pointIndex);
      
      // Only points with a nominal input get a new output; doUpdateOutputValue is called with
      // false, so each output is written with the NOVALIDATIONORACTION flags.
      while(point != null) {

        if (!isLoop || (isLoop && point.getString("INSTRSEQ").equals(mbo.getString("INSTRSEQ")))) {
          if (!point.isNull("inputvalue")) {
            doUpdateOutputValue(point, false);
          }
        }
        pointIndex++;
        point = points.getMbo(pointIndex);
      }

      // Tolerances are rebuilt after the outputs because the tolerance calculation reads each
      // point's OUTPUTVALUE; a widening failure on any point makes the action return false, though
      // every point is still processed.
      if (!updateAllTolValues(mbo, attName))
        retval = false;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate Ron Values if the following fields change:
    //
    //       CLIPLIMITS
    //       INPUTPRECISION
    //       INSTRCALRANGEFROM
    //       INSTRCALRANGETO
    //       RON1LOWERVALUE, RON1UPPERVALUE, RON1TYPE
    //
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("CLIPLIMITS") ||
        attName.equalsIgnoreCase("INPUTPRECISION") ||
        attName.equalsIgnoreCase("INSTRCALRANGEFROM") ||
        attName.equalsIgnoreCase("INSTRCALRANGETO") ||
        attName.equalsIgnoreCase("RON1LOWERVALUE") ||
        attName.equalsIgnoreCase("RON1UPPERVALUE") ||
        attName.equalsIgnoreCase("RON1TYPE")) {

      // RON limits depend on the calibration range, input precision, clipping and the RON
      // definition, so any of these edits rebuilds RON 1 on every point.
      updateAllRonValues(mbo);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate the tolerance limits when the desired output changes
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("OUTPUTVALUE")) {

      // A new desired output moves every tolerance limit on this point; a widening failure makes
      // the action return false.
      if (!updateTolValues(mboValue)) {
        retval = false;
      }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate RON and tolerance values when the setpoint changes
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("SETPOINTVALUE")) {

      // The setpoint is the RON base for discrete plans, so RON limits are rebuilt before the
      // tolerances; only the tolerance result can fail the action.
      updateRonValues(mboValue);

      if (!updateTolValues(mboValue)) {
        retval = false;
      }
    }
    
    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate the as-found/as-left tolerance limits when their input or setpoint changes
    /////////////////////////////////////////////////////////////////////////////////////

    if (attName.equalsIgnoreCase("ASFOUNDINPUT") ||
        attName.equalsIgnoreCase("ASLEFTINPUT") ||
        attName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
        attName.equalsIgnoreCase("ASLEFTSETPOINT")) {

      // Rebuilds the as-found or as-left tolerance limits from the new reading; the boolean result
      // is not used.
      updateTolValues(mboValue);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Recalculate the errors when an as-found/as-left output or setpoint changes
    /////////////////////////////////////////////////////////////////////////////////////
    
    if (mboValue.getName().equalsIgnoreCase("ASFOUNDOUTPUT") ||
        mboValue.getName().equalsIgnoreCase("ASFOUNDSETPOINT") ||        
        mboValue.getName().equalsIgnoreCase("ASLEFTOUTPUT") ||
        mboValue.getName().equalsIgnoreCase("ASLEFTSETPOINT")) {

      // Errors are rebuilt after the tolerance update above, so an as-found or as-left setpoint is
      // compared with freshly computed limits.
      if (!updateErrorValues(mboValue)) {
        MboRemote instrPoint = getMboValue().getMbo();
        // PLUSCTOLWARN is read for the user's context; any value other than 1 lets the action
        // succeed even with a reading out of tolerance.
        boolean warning = ((Mbo)instrPoint).getMboServer().getMaxVar().getInt("PLUSCTOLWARN", instrPoint.getUserInfo()) == 1;
        
        if (warning) {
          return false;
        }
      }
    }

    if (retval == false)
      return false;

    return true;
  }
  
  /////////////////////////////////////////////////////////////////////////////////////
  // Recalculate Output Value
  /////////////////////////////////////////////////////////////////////////////////////

  private void doUpdateOutputValue(MboRemote tParam, boolean bInstrLevel)
    throws MXException, RemoteException {
    
    // Without a nominal input OUTPUTVALUE is left unchanged.
    if (tParam.isNull("inputvalue")) {
      return;
    }

    // Range ends and the square-root flag come from the owning instrument.
    MboRemote myInstr = getMyInstr(tParam);

    String instrCalRangeFrom = myInstr.getString("instrcalrangefrom");
    String instrCalRangeTo   = myInstr.getString("instrcalrangeto");
    // Spans are computed as strings under the significant-digit rules, so a range written 0.0 to
    // 100.0 gives a span carried with one decimal place.
    String instrCalRangeSpan = sigDigitSubtraction(instrCalRangeTo, instrCalRangeFrom);

    String instrOutputRangeFrom = myInstr.getString("instroutrangefrom");
    String instrOutputSpan      = sigDigitSubtraction(myInstr.getString("instroutrangeto"), instrOutputRangeFrom);

    String outputvalue = "";
    boolean squareroot = false;

    squareroot = myInstr.getBoolean("squareroot");

    // With square-root extraction the output is OUTFROM plus or minus sqrt(|input| / CALTO) times
    // the output span: with CALTO 100, output 4 to 20 and input 25, sqrt(0.25) = 0.5, times 16 is
    // 8, so the output is 12 before digit rounding.
    if (squareroot) {

      String invalue = tParam.getString("inputvalue");
      double idvalue = tParam.getDouble("inputvalue");
      int    sign = 1;

      // The sign is stripped before dividing so the root never sees a negative value; a negative
      // input is mirrored below OUTFROM, so -25 gives 4 - 8 = -4.
      if (invalue.startsWith("-")) {
        sign = -1;
        invalue = invalue.substring(1);

      } else if (idvalue == 0) {
        // A zero input maps straight to OUTFROM without going through the root.
        sign = 0;
      }

      if (sign == -1) {
        String vDiv = sigDigitDivision(invalue, instrCalRangeTo);
        String vMulti = sigDigitSqrt(vDiv);
        vMulti     = sigDigitMultiplication(vMulti, instrOutputSpan);
        outputvalue = sigDigitSubtraction(instrOutputRangeFrom, vMulti);
      } else if (sign == 0) {
        outputvalue = instrOutputRangeFrom;
      } else {
        String vDiv = sigDigitDivision(invalue, instrCalRangeTo);
        String vMulti = sigDigitSqrt(vDiv);
        vMulti      = sigDigitMultiplication(vMulti, instrOutputSpan);
        outputvalue = sigDigitAddition(instrOutputRangeFrom, vMulti);
      }

    } else {
      // Linear mapping: (input - CALFROM) times (output span / input span) plus OUTFROM. With
      // calibration 0 to 100, output 4 to 20 and input 50: 50 times 0.16 plus 4 gives 12.
      String factor = sigDigitMultiplication(sigDigitSubtraction(tParam.getString("inputvalue"), instrCalRangeFrom), sigDigitDivision(instrOutputSpan, instrCalRangeSpan));
      outputvalue = sigDigitAddition(factor, instrOutputRangeFrom);
    }

    // The instrument-level call writes OUTPUTVALUE with the plain setValue; the call made for each
    // point during an instrument change writes it with the NOVALIDATIONORACTION flags.
    if (bInstrLevel)
      tParam.setValue("OUTPUTVALUE", outputvalue);
    else
      tParam.setValue("OUTPUTVALUE", outputvalue, NOVALIDATIONORACTION);
  }

  /////////////////////////////////////////////////////////////////////////////////////
  // Recalculate RON Values of all instrument points
  /////////////////////////////////////////////////////////////////////////////////////

  private void updateAllRonValues(MboRemote tParam)
    throws MXException, RemoteException {

    if (tParam == null)
      return;

    // With no owning instrument there is no range to work from, so nothing changes.
    MboRemote myInstr = getMyInstr(tParam);
    if (myInstr == null)
      return;

    // The loop flag is read from tParam's own owner; in a loop view the owner's PLUSCDSLOOPPOINTS
    // are walked and filtered by INSTRSEQ, otherwise the instrument's own points.
    boolean   isLoop    = tParam.getOwner().getBoolean("viewasloop");
    MboRemote point = null;
    MboSetRemote points = null;
    
    if(isLoop) {
      points = tParam.getOwner().getMboSet("PLUSCDSLOOPPOINTS");
    } else {
      points = myInstr.getMboSet("PLUSCDSINSTRPOINTS");
    }
    
    int pointIndex     = 0;

    getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

    int inputRESdecPlc  = myInstr.getInt("INPUTPRECISION");
    myInstr.getInt("OUTPUTPRECISION");

    point = points.getMbo(pointIndex);

    while(point != null) {
      if (!isLoop || (isLoop && point.getString("INSTRSEQ").equals(myInstr.getString("INSTRSEQ")))) {
          // Existing limits are first padded to the input precision, so a point whose RON type is
          // manual, which doUpdateRonValues leaves alone, still shows the new decimal count.
          if (!point.isNull("RON1LOWER")) 
            point.setValue("RON1LOWER", formatDouble(point.getString("RON1LOWER"),inputRESdecPlc), NOVALIDATIONORACTION);

          if (!point.isNull("RON1UPPER")) 
            point.setValue("RON1UPPER", formatDouble(point.getString("RON1UPPER"),inputRESdecPlc), NOVALIDATIONORACTION);

          // Recomputes the RON limits of this point from its base value and the instrument's RON
          // definition.
          doUpdateRonValues(point);
      }
      
      pointIndex++;
      point = points.getMbo(pointIndex);
    }
  }

  /////////////////////////////////////////////////////////////////////////////////////
  // Recalculate Ron Values
  /////////////////////////////////////////////////////////////////////////////////////

  private void updateRonValues(MboValue mboValue)
    throws MXException, RemoteException {

    Mbo mbo = mboValue.getMbo();
    if (mbo == null)
      return;

    // Recomputes the RON limits of the single record holding the edited value.
    doUpdateRonValues(mbo);
  }

  private void doUpdateRonValues(MboRemote tParam)
    throws MXException, RemoteException {

    if (tParam == null)
      return;

    String   inputField = "";

    String tolType = "";
    String tolFrom = "";
    String tolTo = "";
    String subtractionStatus = "";
    String invalue    = "";

    MboRemote myInstr = getMyInstr(tParam);
    // Without an owning instrument there is no RON definition to apply.
    if (myInstr == null)
      return;

    Translate translator = getTranslator();
    String planType      = getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

    // Discrete plans measure against SETPOINTVALUE, analog plans against INPUTVALUE.
    if (planType.equalsIgnoreCase("DISCRETE"))
      inputField = "SETPOINTVALUE";
    else
      inputField = "INPUTVALUE";


    if (bDebugMode) {
      System.out.println("\n- - -  PlusCFldToleranceUpdate.doUpdateRonValues() " + myInstr.getName() + " - - - " + inputField);
    }

    /// INPUT ///

    String instrIn1 = myInstr.getString("instrcalrangefrom");
    String instrIn2 = myInstr.getString("instrcalrangeto");

    // Input span, CALTO - CALFROM, is the reference for the %SPAN type.
    String instrInputRangeSpan  = sigDigitSubtraction(instrIn2, instrIn1);
    if (bDebugMode) {
      System.out.println("Input From : " + instrIn1);
      System.out.println("Input To   : " + instrIn2);
      System.out.println("Input Span : " + instrInputRangeSpan);
    }

    String instrOut1 = myInstr.getString("instroutrangefrom");
    String instrOut2 = myInstr.getString("instroutrangeto");

    String instrOutputRangeSpan = sigDigitSubtraction(instrOut2, instrOut1);

    if (bDebugMode) {
      System.out.println("Output From : " + instrOut1);
      System.out.println("Output To   : " + instrOut2);
      System.out.println("Output Span : " + instrOutputRangeSpan);
    }

    boolean clipLimits = false;

    int inputRESdecPlc  = myInstr.getInt("INPUTPRECISION");
    // With clipping on, every computed limit is pulled back inside CALFROM to CALTO for analog
    // plans.
    clipLimits = myInstr.getBoolean("CLIPLIMITS");


    if (bDebugMode) {
      System.out.println("Input Resolution : " + inputRESdecPlc);
      System.out.println("Clip Limits      : " + clipLimits);
    }

    // Only RON 1 is computed: the loop runs for i = 1 alone and every field name is built from i.
    for (int i = 1; i < 2; i++) {
      tolType = translator.toInternalString("PLUSCTOLTYPE", myInstr.getString("ron" + i + "type"));

      if (tolType == null)
        tolType = "";

      // An empty or MANUAL type leaves the point's RON values exactly as entered.
      if (tolType.equals("") || tolType.equals("MANUAL")) {
        if (bDebugMode)
          System.out.println("RON Type is manual. Skipping calculation.");
        continue;
      }

      // With no base value both RON limits are blanked.
      if (tParam.getString(inputField) == null || tParam.getString(inputField).equals("")) {
        if (bDebugMode) {
          System.out.println("No " + inputField + " value. Clearing RON values and skipping calculation.");
        }

        tParam.setValue("ron" + i + "lower", "", NOVALIDATIONORACTION);
        tParam.setValue("ron" + i + "upper", "", NOVALIDATIONORACTION);

        continue;
      }

      tolFrom = myInstr.getString("ron" + i + "lowervalue");
      tolTo = myInstr.getString("ron" + i + "uppervalue");

      // Both RON limits must be set on the instrument; either one missing blanks both limits on
      // the point.
      if (tolFrom.equals("") || tolTo.equals("")) {
        tParam.setValue("ron" + i + "lower", "", NOVALIDATIONORACTION);
        tParam.setValue("ron" + i + "upper", "", NOVALIDATIONORACTION);
        continue;
      }

      // The lower limit is stored as zero or negative, which validate enforces; the sign is
      // dropped so the magnitude can be subtracted from the base.
      if (tolFrom.startsWith("-")) {
        tolFrom = tolFrom.substring(1);
      }

      // Padding raises the limits' digit counts: '2' becomes '2.000000000000' with 13 significant
      // digits and '0.5' becomes '0.50000000000000', so the limits' own entered precision does not
      // lower the min() digit counts in the sigDigit arithmetic.
      if (tolFrom.indexOf(sepString) != -1)
        tolFrom+= "0000000000000";
      else
        tolFrom+= sepString + "000000000000";

      if (tolTo.indexOf(sepString) != -1)
        tolTo+= "0000000000000";
      else
        tolTo+= sepString + "000000000000";

      invalue    = tParam.getString(inputField);

      if (bDebugMode) {
        System.out.println("Point Type     : " + planType);
        System.out.println("Input Value    : " + invalue);
        System.out.println("RON Limit From : " + tolFrom);
        System.out.println("RON Limit To   : " + tolTo);
        System.out.println("RON Type       : " + tolType);
      }

      // A zero limit puts that side on the base value at input precision; EU and %READING leave
      // this in place, while %SPAN and %URV recompute both sides below.
      if (strToDbl(tolFrom) == 0) {
        tParam.setValue("ron" + i + "lower", formatDouble(invalue,inputRESdecPlc), NOVALIDATIONORACTION);
      }

      if (strToDbl(tolTo) == 0) {
        tParam.setValue("ron" + i + "upper", formatDouble(invalue,inputRESdecPlc), NOVALIDATIONORACTION);
      }

      // EU: the offsets are in engineering units, so base 50 with limits -2 and 3 gives a lower
      // limit of 48 and an upper limit of 53.
      if (tolType.equals("EU")) {
        //Lower

        if (strToDbl(tolFrom) != 0) {
          if (tolFrom.startsWith("-"))
            tolFrom = tolFrom.substring(1);

          subtractionStatus = sigDigitSubtraction(invalue, tolFrom);

          // Clipping to the calibration range applies only to analog plans here: with clipping on
          // and range 0 to 100, base 1 with lower offset 2 gives -1, replaced by 0.
          if (!planType.equalsIgnoreCase("DISCRETE")) {
            if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
              subtractionStatus = instrIn1;

            if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
              subtractionStatus = instrIn2;
          }

          tParam.setValue("ron" + i + "lower", subtractionStatus, NOVALIDATIONORACTION);
        }

        //Upper

        if (strToDbl(tolTo) != 0) {
          if (tolTo.startsWith("-"))
            tolTo = tolTo.substring(1);

          // The upper offset is added to the base, then clipped the same way for analog plans.
          subtractionStatus = sigDigitAddition(invalue, tolTo);

          if (!planType.equalsIgnoreCase("DISCRETE")) {
            if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
              subtractionStatus = instrIn1;

            if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
              subtractionStatus = instrIn2;
          }

          tParam.setValue("ron" + i + "upper", subtractionStatus, NOVALIDATIONORACTION);
        }

      } else if (tolType.equals("%SPAN") && planType.equalsIgnoreCase("ANALOG")) {

        // If the span of the nominal input range is 0, set the RON's to the input value.

        if (strToDbl(instrInputRangeSpan) == 0.0) {

          // A zero input span gives no offset, so both limits equal the base value before
          // clipping.
          subtractionStatus = invalue;

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
            subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
            subtractionStatus = instrIn2;

          tParam.setValue("ron1lower", subtractionStatus, NOVALIDATIONORACTION);
          tParam.setValue("ron1upper", subtractionStatus, NOVALIDATIONORACTION);
        }

        else {
          // Lower

          String trxMulti1 = sigDigitMultiplication(instrInputRangeSpan, sigDigitDivision(tolFrom, hundred));
          // Percent of span: span 100 with lower limit 1 gives 100 times 1 / 100 = 1, so base 50
          // gives 49.
          subtractionStatus = sigDigitSubtraction(invalue, trxMulti1);

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
              subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
              subtractionStatus = instrIn2;

          tParam.setValue("ron" + i + "lower", subtractionStatus, NOVALIDATIONORACTION);

          // Upper

          String trxUPutMulti1 = sigDigitMultiplication(instrInputRangeSpan, sigDigitDivision(tolTo, hundred));
          // Upper side: span 100 with upper limit 2 gives an offset of 2, so base 50 gives 52.
          subtractionStatus = sigDigitAddition(invalue, trxUPutMulti1);

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
              subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
              subtractionStatus = instrIn2;

          tParam.setValue("ron" + i + "upper", subtractionStatus + "", NOVALIDATIONORACTION);
        }
      } else if (tolType.equals("%READING") && planType.equalsIgnoreCase("ANALOG")) {

        // Any percentage of a zero reading is zero, so both limits equal the base.
        if (strToDbl(invalue) == 0.0) {
          subtractionStatus = invalue;

          if (bDebugMode)
            System.out.println("%Reading RON Lower : " + subtractionStatus);

          if (bDebugMode)
            System.out.println("%Reading RON Upper : " + subtractionStatus);

          if (clipLimits) {
            if (strToDbl(subtractionStatus) < strToDbl(instrIn1))
              subtractionStatus = instrIn1;

            if (strToDbl(subtractionStatus) > strToDbl(instrIn2))
              subtractionStatus = instrIn2;

            if (bDebugMode)
              System.out.println("%Reading Trimmed RON Lower : " + subtractionStatus);

            if (bDebugMode)
              System.out.println("%Reading Trimmed RON Upper : " + subtractionStatus);
          }

          tParam.setValue("ron" + i + "lower", subtractionStatus, NOVALIDATIONORACTION);
          tParam.setValue("ron" + i + "upper", subtractionStatus, NOVALIDATIONORACTION);
          
        } else {

          //Lower Tolerance
          if (strToDbl(tolFrom) != 0 ) {

            // Percent of reading: 2 / 100 = 0.02, times base 50 gives 1; the product's sign is
            // dropped so a negative base still gets a lower limit below it: base -50 gives -51.
            String rdecDiv = sigDigitDivision(tolFrom, hundred);
            String percentOfReading = sigDigitMultiplication(invalue, rdecDiv);

            if (percentOfReading.startsWith("-"))
              percentOfReading = percentOfReading.substring(1);

            subtractionStatus = sigDigitSubtraction(invalue, percentOfReading);

            if (bDebugMode) {
              System.out.println("- - - %Reading Lower Tolerance Equation - - -");
              System.out.println("\ttolerance value expressed as a decimal (" + tolFrom + " / 100.0000000000000) : " + rdecDiv );
              System.out.println("\t" + tolFrom + " percent of reading (" + invalue + " * " + rdecDiv  + ") : " + percentOfReading );
              System.out.println("\tInput minus percent of reading (" + invalue + " - " + percentOfReading  + ") : " + subtractionStatus );
            }

            if (clipLimits) {
              if (strToDbl(subtractionStatus) < strToDbl(instrIn1))
                subtractionStatus = instrIn1;

              if (strToDbl(subtractionStatus) > strToDbl(instrIn2))
                subtractionStatus = instrIn2;

              if (bDebugMode)
                System.out.println("%Reading Trimmed RON Lower : " + subtractionStatus);
            }

            tParam.setValue("ron" + i + "lower", subtractionStatus, NOVALIDATIONORACTION);
          }

          //Upper Tolerance

          if (strToDbl(tolTo) != 0 ) {

            String rdecDiv = sigDigitDivision(tolTo, hundred);
            String percentOfReading = sigDigitMultiplication(invalue, rdecDiv);

            if (percentOfReading.startsWith("-"))
              percentOfReading = percentOfReading.substring(1);

            // The same magnitude is added on the upper side: base 50 with 2 gives 51, base -50
            // gives -49.
            subtractionStatus = sigDigitAddition(invalue, percentOfReading);

            if (bDebugMode) {
              System.out.println("- - - %Reading Upper Tolerance Equation - - -");
              System.out.println("\ttolerance value expressed as a decimal (" + tolTo + " / 100.0000000000000) : " + rdecDiv );
              System.out.println("\t" + tolTo + " percent of reading (" + invalue + " * " + rdecDiv  + ") : " + percentOfReading );
              System.out.println("\tInput plus Percent of Reading (" + invalue + " + " + percentOfReading  + ") : " + subtractionStatus );
            }

            if (clipLimits) {
              if (strToDbl(subtractionStatus) < strToDbl(instrIn1))
                subtractionStatus = instrIn1;

              if (strToDbl(subtractionStatus) > strToDbl(instrIn2))
                subtractionStatus = instrIn2;

              if (bDebugMode)
                System.out.println("%Reading Trimmed RON Upper : " + subtractionStatus);
            }

            tParam.setValue("ron" + i + "upper", subtractionStatus, NOVALIDATIONORACTION);
          }
        }
      }
      else if (tolType.equals("%URV") && planType.equalsIgnoreCase("ANALOG")) {

        // %URV uses the top of the calibration range as its reference; when CALTO is zero both
        // limits equal the base.
        if (strToDbl(instrIn2) == 0.0) {
          subtractionStatus = invalue;

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
            subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
            subtractionStatus = instrIn2;

          tParam.setValue("ron" + i + "lower", subtractionStatus, NOVALIDATIONORACTION);
          tParam.setValue("ron" + i + "upper", subtractionStatus, NOVALIDATIONORACTION);

        } else {

          // Percent of CALTO: with CALTO 200 and lower limit 1 the offset is 2, so base 50 gives
          // 48.
          subtractionStatus = sigDigitMultiplication(instrIn2, sigDigitDivision(tolFrom, hundred));
          subtractionStatus = sigDigitSubtraction(invalue, subtractionStatus);

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
            subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
            subtractionStatus = instrIn2;

          tParam.setValue("ron" + i + "lower", subtractionStatus + "", NOVALIDATIONORACTION);

          // Upper side: CALTO 200 and upper limit 1.5 gives an offset of 3, so base 50 gives 53.
          subtractionStatus = sigDigitAddition(invalue, sigDigitMultiplication(instrIn2, sigDigitDivision(tolTo, hundred)));

          if (clipLimits && strToDbl(subtractionStatus) < strToDbl(instrIn1))
            subtractionStatus = instrIn1;

          if (clipLimits && strToDbl(subtractionStatus) > strToDbl(instrIn2))
            subtractionStatus = instrIn2;

          tParam.setValue("ron" + i + "upper", subtractionStatus, NOVALIDATIONORACTION);
        }
      }
    }
  }
  
  /////////////////////////////////////////////////////////////////////////////////////
  // Recalculate Tolerance of all instrument points
  /////////////////////////////////////////////////////////////////////////////////////


  private boolean updateAllTolValues(MboRemote tParam, String fieldName)
    throws MXException, RemoteException {

    if (tParam == null)
      return true;

    MboRemote myInstr = getMyInstr(tParam);
    // With no owning instrument there are no tolerances to apply, which counts as success.
    if (myInstr == null)
      return true;

    boolean retval = true;
    
    // The loop owner is found through getMyDSOwner here, unlike the RON walk, which reads tParam's
    // immediate owner.
    MboRemote myDSOwner = getMyDSOwner(tParam);
    boolean   isLoop    = false;
    if (myDSOwner != null)
      isLoop = myDSOwner.getBoolean("viewasloop");

    MboRemote point = null;
    MboSetRemote points = null;
    
    if(isLoop) {
      points = myDSOwner.getMboSet("PLUSCDSLOOPPOINTS");
    } else {
      points = myInstr.getMboSet("PLUSCDSINSTRPOINTS");
    }

    int pointIndex = 0;

    //Get PlanType
    String planType = getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

    // Input precision governs inputs, setpoints and percentages; output precision governs outputs.
    int inputRESdecPlc  = myInstr.getInt("INPUTPRECISION");
    int outputRESdecPlc = myInstr.getInt("OUTPUTPRECISION");

    point = points.getMbo(pointIndex);
 
    while(point != null) {

      if (!isLoop || (isLoop && point.getString("INSTRSEQ").equals(myInstr.getString("INSTRSEQ")))) {

        // INPUTPERCENT is reformatted with the input precision for every plan type.
        if (!point.isNull("INPUTPERCENT"))
          point.setValue("INPUTPERCENT", formatDouble(point.getString("INPUTPERCENT"),inputRESdecPlc), NOVALIDATIONORACTION);
        
        // Analog points carry a nominal input and a desired output; discrete points carry a
        // setpoint in input units.
        if (planType.equalsIgnoreCase("ANALOG")) {
          if (!point.isNull("INPUTVALUE"))
            point.setValue("INPUTVALUE", formatDouble(point.getString("INPUTVALUE"),inputRESdecPlc), NOVALIDATIONORACTION);
          
          if (!point.isNull("OUTPUTVALUE"))
            point.setValue("OUTPUTVALUE", formatDouble(point.getString("OUTPUTVALUE"),outputRESdecPlc), NOVALIDATIONORACTION);
        }
        
        if (planType.equalsIgnoreCase("DISCRETE")) {
          if (!point.isNull("SETPOINTVALUE"))
            point.setValue("SETPOINTVALUE", formatDouble(point.getString("SETPOINTVALUE"),inputRESdecPlc), NOVALIDATIONORACTION);
        }

        // fieldName is the instrument attribute that changed, so none of the as-found, as-left or
        // setpoint branches in doUpdateTolValues match, and the nominal values with no prefix are
        // used for each point.
        if (!doUpdateTolValues(point, fieldName))
          retval = false;
      }

      //Get next point
      pointIndex++;
      point = points.getMbo(pointIndex);
    } //End While
    
    // False when any visited point failed the widening rule; every point is processed either way.
    return retval;
  }

  private boolean updateTolValues(MboValue mboValue)
    throws MXException, RemoteException {

    Mbo mbo = mboValue.getMbo();
    if (mbo == null)
      return true;

    // Passing the attribute name lets doUpdateTolValues choose the base input, the base output and
    // the field prefix.
    return doUpdateTolValues(mbo, mboValue.getName());
  }

  private boolean doUpdateTolValues(MboRemote tParam, String fieldName)
    throws MXException, RemoteException {

    if (tParam == null)
      return true;

    int i = 0;
    String tolType = "";
    String tolDirection = "";
    String tolFrom = "";
    String tolTo = "";
    String multiplicationStatus = "";
    String invalue    = "";
    String inputValue = "";
    String outputValue = "";

    MboRemote myInstr = getMyInstr(tParam);
    // With no owning instrument there are no tolerances to compute, which counts as success.
    if (myInstr == null)
      return true;

    if (fieldName == null)
      fieldName = "";

    Translate translator = getTranslator();

    if (bDebugMode)
      System.out.println("\n\n- - -  PlusCFldToleranceUpdate.doUpdateTolValues() owner.getName() --> " + myInstr.getName() + " - - -  fieldName --> " + fieldName + "\n");

    /// Input Range ///

    String instrIn1 = myInstr.getString("instrcalrangefrom");
    String instrIn2 = myInstr.getString("instrcalrangeto");

    // Input span, for example 100 for a calibration range of 0 to 100.
    String inputSpan  = sigDigitSubtraction(instrIn2, instrIn1);

    if (bDebugMode) {
      System.out.println("Input Range From   : " + instrIn1);
      System.out.println("Input Range To     : " + instrIn2);
      System.out.println("Input Span         : " + inputSpan);
    }

    /// Output Range ///

    String instrOut1 = myInstr.getString("instroutrangefrom");
    String instrOut2 = myInstr.getString("instroutrangeto");

    // Output span, for example 16 for an output range of 4 to 20.
    String outputSpan = sigDigitSubtraction(instrOut2, instrOut1);

    // Setpoints are in input units, so for setpoint fields the input range replaces the output
    // range and the later input-to-output mapping becomes the identity: the ratio is 1 and (x -
    // CALFROM) + CALFROM is x.
    if (fieldName.equalsIgnoreCase("SETPOINTVALUE") ||
        fieldName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
        fieldName.equalsIgnoreCase("ASLEFTSETPOINT")) {

      instrOut1 = instrIn1;
      instrOut2 = instrIn2;
      outputSpan = inputSpan;
    }

    if (bDebugMode) {
      System.out.println("Output Range From  : " + instrOut1);
      System.out.println("Output Range To    : " + instrOut2);
      System.out.println("Output Span        : " + outputSpan);
    }


    //////////////////////   Get PlanType //////////////////
    String planType = getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

    int inputRESdecPlc  = myInstr.getInt("INPUTPRECISION");
    int outputRESdecPlc = myInstr.getInt("OUTPUTPRECISION");

    if (bDebugMode) {
      System.out.println("Input Precision    : " + inputRESdecPlc);
      System.out.println("Output Precision   : " + outputRESdecPlc);
    }

    ///////////////////// Setting the Input Value and Output Value ///////////////////

    //Without usable input/output values, clear the calculated tolerances and exit.

    if ((myInstr.getName().equals("PLUSCDSINSTR") && (planType.equalsIgnoreCase("DISCRETE") && fieldName.equalsIgnoreCase("SETPOINTVALUE") && tParam.isNull("SETPOINTVALUE"))) ||
        (planType.equalsIgnoreCase("ANALOG") && (tParam.isNull("INPUTVALUE") || tParam.isNull("OUTPUTVALUE") || strToDbl(inputSpan) == 0 || strToDbl(outputSpan) == 0 ))) {

      // Reached for a PLUSCDSINSTR discrete point whose setpoint was just cleared, or for an
      // analog point missing its input or output or whose instrument has a zero span: each
      // tolerance defined on the instrument is blanked on the record, without any prefix, and true
      // is returned without the widening rule.
      for (i = 1; i < 5; i++) {
        tolType = translator.toInternalString("PLUSCTOLTYPE", myInstr.getString("tol" + i + "type"));

        if (tolType == null)
          tolType = "";

        tolDirection = translator.toInternalString("PLUSCTOLDIRECTION", myInstr.getString("tol" + i + "SUMDIRECTION"));

        if (tolDirection == null)
          tolDirection = "";

        // A tolerance is defined when its type has a limit or its direction has a summed
        // component; the same test selects which tolerances the main loop below computes.
        if ((!tolType.equals("")   && (!myInstr.isNull("TOL" + i + "LOWERVALUE")   || !myInstr.isNull("TOL" + i + "UPPERVALUE"))) ||
            (!tolDirection.equals("") && (!myInstr.isNull("TOL" + i + "SUMEU")   || !myInstr.isNull("TOL" + i + "SUMREAD") || !myInstr.isNull("TOL" + i + "SUMSPAN") || !myInstr.isNull("TOL" + i + "SUMURV"))) ) {

          if (bDebugMode)
            System.out.println("Clearing upper and lower tolerance for tolerance " + i );

          tParam.setValue("tol" + i + "lower", "", NOVALIDATIONORACTION);
          tParam.setValue("tol" + i + "upper", "", NOVALIDATIONORACTION);
        }
      }

      return true;
    }

    // Input-to-output ratio, for example 16 / 100 = 0.16; it stays '0' when either span is zero.
    String instrOutputSpan = "0";

    if (strToDbl(outputSpan) != 0 && strToDbl(inputSpan) != 0 )
      instrOutputSpan = sigDigitDivision(outputSpan, inputSpan);

    //------------- GETTING Input and output values we are going to use. ------------------
    if ((fieldName.equalsIgnoreCase("ASFOUNDINPUT") && !tParam.isNull("ASFOUNDINPUT")) ||
        (fieldName.equalsIgnoreCase("ASLEFTINPUT")   && !tParam.isNull("ASLEFTINPUT"))){

      // A present as-found or as-left input becomes the base, padded to the input precision.
      inputValue          = formatDouble(tParam.getString(fieldName),inputRESdecPlc);

      if (bDebugMode)
         System.out.println("Input Value (a - " + fieldName + " ) " + tParam.getString(fieldName)  + "  inputValue formatted: " + inputValue);
    }

    else if ((fieldName.equalsIgnoreCase("ASFOUNDSETPOINT") ||
               fieldName.equalsIgnoreCase("ASLEFTSETPOINT"))){

       // For as-found and as-left setpoints the base is the nominal SETPOINTVALUE; the measured
       // setpoint is compared with the resulting limits later by the error update.
       inputValue          = formatDouble(tParam.getString("SETPOINTVALUE"),inputRESdecPlc);

       if (bDebugMode)
           System.out.println("Input Value (a - " + fieldName + " ) " + tParam.getString(fieldName)  + "  inputValue formatted: " + inputValue);
     }else {
      if (planType.equalsIgnoreCase("DISCRETE"))   {
        // Otherwise the base is the nominal setpoint for discrete plans or the nominal input for
        // analog plans, padded to the input precision.
        inputValue          = formatDouble(tParam.getString("SETPOINTVALUE"),inputRESdecPlc);

        if (bDebugMode)
          System.out.println("Input Value (b - SETPOINTVALUE) " + tParam.getString("SETPOINTVALUE") + "  inputValue formatted: " + inputValue);
      } else {
      inputValue          = formatDouble(tParam.getString("INPUTVALUE"),inputRESdecPlc);

      if (bDebugMode)
             System.out.println("Input Value (c - INPUTVALUE) " + tParam.getString("INPUTVALUE") + "  inputValue formatted: " + inputValue);
      }
    }

    //------- Output values at both ends of the input range, used when clipping --------------
    String lowerTolInOutputEU = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(instrIn1, instrIn1), instrOutputSpan), instrOut1);
    // Output at the top of the input range, (CALTO - CALFROM) times the ratio plus OUTFROM, for
    // example 100 times 0.16 plus 4 = 20; clipped upper limits take this value.
    String upperTolInOutputEU = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(instrIn2, instrIn1), instrOutputSpan), instrOut1);

    if ((fieldName.equalsIgnoreCase("ASFOUNDINPUT") && !tParam.isNull("ASFOUNDINPUT")) ||
        (fieldName.equalsIgnoreCase("ASLEFTINPUT") && !tParam.isNull("ASLEFTINPUT"))){

      // For an as-found or as-left input the output base is derived from that reading with the
      // same square-root or linear mapping doUpdateOutputValue uses; as-found input 51 on 0 to 100
      // mapped to 4 to 20 gives 12.16.
      if (myInstr.getBoolean("squareroot")) {
        invalue = inputValue;
        double idvalue = strToDbl(inputValue);

        int sign = 1;
        if (invalue.startsWith("-")) {
          sign    = -1;
          invalue = invalue.substring(1);

        } else if (idvalue == 0.0)
          sign = 0;

        if (sign == -1) {
          String vDiv   = sigDigitDivision(invalue, instrIn2);
          String vMulti = sigDigitSqrt(vDiv);
          vMulti      = sigDigitMultiplication(vMulti, outputSpan);
          outputValue = sigDigitSubtraction(instrOut1, vMulti);

        } else if (sign == 0)
          outputValue = instrOut1;

        else {
          String vDiv   = sigDigitDivision(invalue, instrIn2);
          String vMulti = sigDigitSqrt(vDiv);
          vMulti      = sigDigitMultiplication(vMulti, outputSpan);
          outputValue = sigDigitAddition(instrOut1, vMulti);
        }

      } else
        outputValue = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(inputValue, instrIn1), instrOutputSpan), instrOut1);

      if (bDebugMode) {
        
        System.out.println("\t***\t" + inputValue   + " - " + instrIn1        + " = " + sigDigitSubtraction(inputValue, instrIn1));
        System.out.println("\t***\t" + outputSpan   + " / " + inputSpan       + " = " + instrOutputSpan);
        System.out.println("\t***\t" + sigDigitSubtraction(inputValue, instrIn1)     + " * " + sigDigitDivision(outputSpan, inputSpan) + " = " + sigDigitMultiplication(sigDigitSubtraction(inputValue, instrIn1), sigDigitDivision(outputSpan, inputSpan)));
        System.out.println("\t***\t" + sigDigitMultiplication(sigDigitSubtraction(inputValue, instrIn1), sigDigitDivision(outputSpan, inputSpan))      + " + " + instrOut1 + " = " + sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(inputValue, instrIn1), sigDigitDivision(outputSpan, inputSpan)), instrOut1));
        System.out.println("Output Value (a) " + outputValue);
      }
    }

    else if (planType.equalsIgnoreCase("DISCRETE"))   {
      // Discrete: the output base is the nominal setpoint at input precision, because discrete
      // limits stay in input units.
      outputValue          = formatDouble(tParam.getString("SETPOINTVALUE"),inputRESdecPlc);

      if (bDebugMode)
        System.out.println("Output Value (b - SETPOINTVALUE) " + outputValue);
    } else {
      // Analog: the output base is the nominal desired output at output precision.
      outputValue          = formatDouble(tParam.getString("OUTPUTVALUE"),outputRESdecPlc);

      if (bDebugMode)
        System.out.println("Output Value (c - OUTPUTVALUE) " + outputValue);
    }

    boolean clipLimits = myInstr.getBoolean("CLIPLIMITS");

    if (bDebugMode) {
      System.out.println("Field Name                     : " + fieldName);
      System.out.println("Plan Type                      : " + planType);
      System.out.println("Input Value                    : " + inputValue);
      System.out.println("Desired Output Value           : " + outputValue);
      System.out.println("Clipped Tolereance?            : " + (clipLimits ? "Yes" : "No"));
      System.out.println("Clipped Tolereance Value Lower : " + lowerTolInOutputEU);
      System.out.println("Clipped Tolereance Value Upper : " + upperTolInOutputEU);
    }

    // Empty prefix writes nominal limits such as tol1lower; as-found and as-left fields give
    // asfoundtol1lower or aslefttol1lower.
    String pfx = "";
    //ASFOUND values
    if (fieldName.equalsIgnoreCase("ASFOUNDINPUT") || fieldName.equalsIgnoreCase("ASFOUNDSETPOINT")) {
      pfx = "asfound";
    }
    //ASLEFT values
    if (fieldName.equalsIgnoreCase("ASLEFTINPUT") || fieldName.equalsIgnoreCase("ASLEFTSETPOINT")) {
      pfx = "asleft";
    }

    // A PLUSCWODSPOINT whose output or setpoint changed keeps its tolerance limits unchanged and
    // the method returns true without the widening rule.
    if ((tParam.getName().equalsIgnoreCase("PLUSCWODSPOINT")) &&
        (fieldName.equalsIgnoreCase("OUTPUTVALUE") ||
         fieldName.equalsIgnoreCase("SETPOINTVALUE"))) {

      if (bDebugMode)
        System.out.println("Point added on the fly. No need to calc tolerances!");

      return true;
    }

    // Loop thru all four of the possible tolerance values
    for (i = 1; i < 5; i++) {
      if (bDebugMode) {
        System.out.println("\n- - - - - - - - - - - - - tolerance " + i + " Start - - - - - - - - - - - - - - - - - (fieldname: " + fieldName + ")");
      }
      // Each of the four tolerances is handled independently with the same steps.
      tolType = translator.toInternalString("PLUSCTOLTYPE", myInstr.getString("tol" + i + "type"));

      if (tolType == null)
        tolType = "";

      if (bDebugMode)
        System.out.println("Tolerance Type             : " + tolType);

      tolDirection = translator.toInternalString("PLUSCTOLDIRECTION", myInstr.getString("tol" + i + "SUMDIRECTION"));

      if (tolDirection == null)
        tolDirection = "";

      //If the instrument's tolerance type with limits, or a summed tolerance is set, calculate it
      if ((!tolType.equals("") && (!myInstr.isNull("TOL" + i + "LOWERVALUE") || !myInstr.isNull("TOL" + i + "UPPERVALUE"))) ||
          (!tolDirection.equals("") && (!myInstr.isNull("TOL" + i + "SUMEU") || !myInstr.isNull("TOL" + i + "SUMREAD") || !myInstr.isNull("TOL" + i + "SUMSPAN") || !myInstr.isNull("TOL" + i + "SUMURV") ))) {

        // Both limits are blanked first and are always rewritten below, either with the output
        // base or with a computed limit.
        tParam.setValue(pfx + "tol" + i + "lower", "", NOVALIDATIONORACTION);
        tParam.setValue(pfx + "tol" + i + "upper", "", NOVALIDATIONORACTION);

        // Accumulators start at the padded zero: sumTol collects summed components in input units,
        // and the two factors hold a direct tolerance's lower and upper offsets.
        String sumTol  = zero;
        String tolLowerEUFactor = zero;
        String tolUpperEUFactor = zero;

        tolFrom = myInstr.getString("tol" + i + "lowervalue");
        if (tolFrom == null)
          tolFrom = "";

        // The lower offset is stored as zero or negative; its sign is dropped and it is padded the
        // same way as the RON limits, so its entered precision does not limit the arithmetic.
        if (tolFrom.startsWith("-"))
          tolFrom = tolFrom.substring(1);

        if (tolFrom.indexOf(sepString) != -1) {
          tolFrom += "0000000000000";
        } else {
          tolFrom += sepString + "000000000000";
        }

        // The upper offset is padded but keeps its sign; validate only lets zero or positive
        // values through.
        tolTo = myInstr.getString("tol" + i + "uppervalue");

        if (tolTo == null)
          tolTo = "";

        if (tolTo.indexOf(sepString) != -1 ) {
          tolTo += "0000000000000";
        } else {
          tolTo += sepString + "000000000000";
        }
        
        // Each summed component is padded only when present; an empty one stays empty and its
        // branch below is skipped.
        String sumEU = myInstr.getString("tol" + i + "sumeu");
        
        if (sumEU == null || sumEU.equals("")) {
          sumEU = "";
        } else if (sumEU.indexOf(sepString) != -1) {
          sumEU = sumEU + "0000000000000";
        } else {
          sumEU = sumEU + sepString + "000000000000";
        }
        
        String sumRead = myInstr.getString("tol" + i + "sumread");
        
        if (sumRead == null || sumRead.equals("")) {
          sumRead = "";
        } else if (sumRead.indexOf(sepString) != -1) {
          sumRead = sumRead + "0000000000000";
        } else {
          sumRead = sumRead + sepString + "000000000000";
        }
        
        String sumSpan = myInstr.getString("tol" + i + "sumspan");

        if (sumSpan == null || sumSpan.equals("")) {
          sumSpan = "";
        } else if (sumSpan.indexOf(sepString) != -1) {
          sumSpan = sumSpan + "0000000000000";
        } else {
          sumSpan = sumSpan + sepString + "000000000000";
        }

        String sumURV = myInstr.getString("tol" + i + "sumurv");
        
        if (sumURV == null || sumURV.equals(""))  {
          sumURV = ""; 
        } else if (sumURV.indexOf(sepString) != -1) {
          sumURV = sumURV + "0000000000000";
        } else {
          sumURV = sumURV + sepString + "000000000000";
        }

        if (bDebugMode) {
          System.out.println("Row Type                    : " + planType);
          System.out.println("Input Value                 : " + inputValue);
          System.out.println("Desired Output Value        : " + outputValue);
          System.out.println("Tolerance From              : " + tolFrom);
          System.out.println("Tolerance To                : " + tolTo);
          System.out.println("Summed EU                   : " + sumEU);
          System.out.println("Summed Read                 : " + sumRead);
          System.out.println("Summed Span                 : " + sumSpan);
          System.out.println("Summed URV                  : " + sumURV);
          System.out.println("Summed Tolerance            : " + sumTol);
          System.out.println("Summed Tol Applied As       : " + tolDirection);
        }

        // EU: a direct EU tolerance uses its offsets as they are; a summed EU component is added
        // to sumTol.
        if (tolType.equals("EU") || !sumEU.equals("")) {
          
          if (tolType.equals("EU")) {
            tolLowerEUFactor = tolFrom;
            tolUpperEUFactor = tolTo;
          } else { 
            sumTol = sigDigitAddition(sumTol, sumEU);
          }

          if (bDebugMode) {
            System.out.println("EU - Tol Value Lower as output units (-) : " + tolLowerEUFactor);
            System.out.println("EU - Tol Value Upper as output units (+) : " + tolUpperEUFactor);
            System.out.println("EU - Sum Tolerance                       : " + sumTol);
          }
        }

        // %SPAN, analog only: offset = input span times percent / 100, so span 100 with 0.5 gives
        // 0.5.
        if ((tolType.equals("%SPAN") || !sumSpan.equals("")) && planType.equalsIgnoreCase("ANALOG")) {
          if (tolType.equals("%SPAN")) {
            tolLowerEUFactor = sigDigitMultiplication(inputSpan, sigDigitDivision(tolFrom, hundred));
            tolUpperEUFactor = sigDigitMultiplication(inputSpan, sigDigitDivision(tolTo, hundred));
          } else {
            sumTol = sigDigitAddition(sumTol, sigDigitMultiplication(inputSpan, sigDigitDivision(sumSpan, hundred)));
          }

          if (bDebugMode) {
            System.out.println("%SPAN - Tol Value Lower as output units (-) : " + tolLowerEUFactor);
            System.out.println("%SPAN - Tol Value Upper as output units (+) : " + tolUpperEUFactor) ;
            System.out.println("%SPAN - Sum Tolerance                       : " + sumTol);
          }
        }

        // %URV, analog only: offset = CALTO times percent / 100, so CALTO 200 with 1 gives 2.
        if ((tolType.equals("%URV") || !sumURV.equals("")) && planType.equalsIgnoreCase("ANALOG")) {
          if (tolType.equals("%URV")) {
            tolLowerEUFactor = sigDigitMultiplication(instrIn2, sigDigitDivision(tolFrom, hundred));
            tolUpperEUFactor = sigDigitMultiplication(instrIn2, sigDigitDivision(tolTo, hundred));
          } else {
            sumTol = sigDigitAddition(sumTol, sigDigitMultiplication(instrIn2, sigDigitDivision(sumURV, hundred)));
          }

          if (bDebugMode) {
            System.out.println("%URV - Tol Value Lower as output units (-) : " + tolLowerEUFactor);
            System.out.println("%URV - Tol Value Upper as output units (+) : " + tolUpperEUFactor);
            System.out.println("%URV - Sum Tolerance                       : " + sumTol);
          }
        }

        // %READING, analog only: offset = base input times percent / 100, so base 50 with 2 gives
        // 1. Summed components of all kinds add together: EU 0.5 plus 2 percent of reading at base
        // 50 gives sumTol 1.5.
        if ((tolType.equals("%READING") || !sumRead.equals("")) && planType.equalsIgnoreCase("ANALOG")) {
          if (tolType.equals("%READING")) {
            tolLowerEUFactor = sigDigitMultiplication(inputValue, sigDigitDivision(tolFrom, hundred));
            tolUpperEUFactor = sigDigitMultiplication(inputValue, sigDigitDivision(tolTo, hundred));
          } else {
            sumTol = sigDigitAddition(sumTol, sigDigitMultiplication(inputValue, sigDigitDivision(sumRead, hundred)));
          }

          if (bDebugMode) {
            System.out.println("%READING - Tol Value Lower as output units (-) : " + tolLowerEUFactor);
            System.out.println("%READING - Tol Value Upper as output units (+) : " + tolUpperEUFactor);
            System.out.println("%READING - Sum Tolerance                       : " + sumTol);
          }
        }

        if (bDebugMode) {
          System.out.println("Total Tolerance Lower as output units (-) : " + tolLowerEUFactor);
          System.out.println("Total Tolerance Upper as output units (+) : " + tolUpperEUFactor);
          System.out.println("Total Sum Tolerance                       : " + sumTol);
        }

        // With neither a direct lower offset nor a summed one, the lower limit equals the output
        // base, for example 12.
        if (strToDbl(tolLowerEUFactor) == 0 && strToDbl(sumTol) == 0) {
          tParam.setValue(pfx + "tol" + i + "lower", outputValue, NOVALIDATIONORACTION);
          
        } else {

          invalue = tolLowerEUFactor;

          // With no direction the direct offset is subtracted; a '-' or '+/-' direction subtracts
          // the magnitude of sumTol; any other direction, such as '+', leaves the lower side at
          // the base input.
          if (tolDirection.equals("")) {
            
            if (invalue.startsWith("-"))
              invalue = invalue.substring(1);

            multiplicationStatus = sigDigitSubtraction(inputValue, invalue);

          } else if (tolDirection.equals("-") || tolDirection.equals("+/-")) {
  
            invalue = sumTol;

            if (invalue.startsWith("-"))
              invalue = invalue.substring(1);
              
            multiplicationStatus = sigDigitSubtraction(inputValue, invalue);
              
          } else
            multiplicationStatus = inputValue;

          if (bDebugMode) {
              System.out.println("Lower Input Units   : " + multiplicationStatus);
              System.out.println("InputToOutputFactor : " + instrOutputSpan);
              System.out.println("Square Root         : " + myInstr.getBoolean("squareroot"));
              System.out.println("Clipped             : " + clipLimits);
          }
          

          // The lower limit, so far in input units, is mapped to output units: square-root mapping
          // here, linear mapping for analog plans without it; a discrete plan without square root
          // keeps input units. Running example: base 50 minus offset 1 is 49, and (49 - 0) times
          // 0.16 plus 4 gives 11.84.
          if (myInstr.getBoolean("squareroot")) {
            invalue = multiplicationStatus;
            double idvalue = strToDbl(multiplicationStatus);

            int sign = 1;
            // As in doUpdateOutputValue, the magnitude goes through the root and the sign decides
            // whether the result is added to or subtracted from OUTFROM; zero maps to OUTFROM.
            if (invalue.startsWith("-")) {
              sign    = -1;
              invalue = invalue.substring(1);

            } else if (idvalue == 0.0)
              sign = 0;

            if (sign == -1) {
              String vDiv   = sigDigitDivision(invalue, instrIn2);
              String vSqr   = sigDigitSqrt(vDiv);
              String vMulti = sigDigitMultiplication(vSqr, outputSpan);
              multiplicationStatus = sigDigitSubtraction(instrOut1, vMulti);

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t invalue                                        : " + invalue);
                System.out.println("\t sigDigitDivision(invalue, instrcalrangeto)     : " + vDiv);
                System.out.println("\t sigDigitSqrt (vDiv)                            : " + vSqr);
                System.out.println("\t sigDigitMultiplication (vSqr, instrOutputSpan) : " + vMulti);
                System.out.println("\t sigDigitSubtraction (instroutrangefrom, vMulti): " + multiplicationStatus);
                System.out.println("\t Lower Tolerance Value                          : " + multiplicationStatus);
              }
            } else if (sign == 0) {

              multiplicationStatus = instrOut1;

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t lowerTolInOutputEU = instroutrangefrom");
                System.out.println("\t Lower Tolerance Value                          : " + multiplicationStatus);
              }
            } else {
              String vDiv   = sigDigitDivision(invalue, instrIn2);
              String vSqr   = sigDigitSqrt(vDiv);
              String vMulti = sigDigitMultiplication(vSqr, outputSpan);
              multiplicationStatus = sigDigitAddition(instrOut1, vMulti);

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t invalue                                        : " + invalue);
                System.out.println("\t sigDigitDivision(invalue, instrcalrangeto)     : " + vDiv);
                System.out.println("\t sigDigitSqrt (vDiv)                            : " + vSqr);
                System.out.println("\t sigDigitMultiplication (vSqr, instrOutputSpan) : " + vMulti);
                System.out.println("\t sigDigitAddition (instroutrangefrom, vMulti)   : " + multiplicationStatus);
                System.out.println("\t Lower Tolerance Value                          : " + multiplicationStatus);
              }
            }
            
          } else if (planType.equalsIgnoreCase("ANALOG"))
              multiplicationStatus = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(multiplicationStatus, instrIn1), instrOutputSpan), instrOut1);

          if (clipLimits && strToDbl(multiplicationStatus) < strToDbl(instrOut1))
            multiplicationStatus = lowerTolInOutputEU;

          if (bDebugMode)
            System.out.println("Lower Tolerance Value : " + multiplicationStatus);
          
          tParam.setValue(pfx + "tol" + i + "lower", multiplicationStatus, NOVALIDATIONORACTION);
        }

        // The upper side mirrors the lower: with no direction the direct offset is added, '+' or
        // '+/-' adds the magnitude of sumTol, and any other direction leaves the base. Running
        // example: 51 maps to 12.16.
        if (strToDbl(tolUpperEUFactor) == 0 && strToDbl(sumTol) == 0) {
          tParam.setValue(pfx + "tol" + i + "upper", outputValue, NOVALIDATIONORACTION);
        } else {

          invalue = tolUpperEUFactor;

          if (tolDirection.equals("")) {
            
            if (invalue.startsWith("-"))
              invalue = invalue.substring(1);

            multiplicationStatus = sigDigitAddition(inputValue, invalue);

          } else if (tolDirection.equals("+") || tolDirection.equals("+/-")) {
            
            invalue = sumTol;

            if (invalue.startsWith("-"))
                invalue = invalue.substring(1);

            multiplicationStatus = sigDigitAddition(inputValue, invalue);
            
          } else
            multiplicationStatus = inputValue;

          if (bDebugMode) {
            System.out.println("Upper Input Units   : " + multiplicationStatus);
            System.out.println("InputToOutputFactor : " + instrOutputSpan);
            System.out.println("Square Root         : " + myInstr.getBoolean("squareroot"));
            System.out.println("Clipped             : " + clipLimits);
          }
          
          if (myInstr.getBoolean("squareroot")) {
            invalue = multiplicationStatus;
            double idvalue = strToDbl(multiplicationStatus);

            int sign = 1;
            if (invalue.startsWith("-")) {
              sign    = -1;
              invalue = invalue.substring(1);

            } else if (idvalue == 0.0)
              sign = 0;

            if (sign == -1) {
              String vDiv   = sigDigitDivision(invalue, instrIn2);
              String vSqr   = sigDigitSqrt(vDiv);
              String vMulti = sigDigitMultiplication(vSqr, outputSpan);
              multiplicationStatus = sigDigitSubtraction(instrOut1, vMulti);

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t invalue                                        : " + invalue);
                System.out.println("\t sigDigitDivision(invalue, instrcalrangeto)     : " + vDiv);
                System.out.println("\t sigDigitSqrt (vDiv)                            : " + vSqr);
                System.out.println("\t sigDigitMultiplication (vSqr, instrOutputSpan) : " + vMulti);
                System.out.println("\t sigDigitSubtraction (instroutrangefrom, vMulti): " + multiplicationStatus);
                System.out.println("\t Upper Tolerance Value                          : " + multiplicationStatus);
              }
            } else if (sign == 0) {

              multiplicationStatus = instrOut1;

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t upperTolInOutputEU = instroutrangefrom");
                System.out.println("\t Upper Tolerance Value                          : " + multiplicationStatus);
              }
            } else {
              String vDiv   = sigDigitDivision(invalue, instrIn2);
              String vSqr   = sigDigitSqrt(vDiv);
              String vMulti = sigDigitMultiplication(vSqr, outputSpan);
              multiplicationStatus = sigDigitAddition(instrOut1, vMulti);

              if (bDebugMode) {
                System.out.println("\t --- Square Root Calculation ---");
                System.out.println("\t invalue                                        : " + invalue);
                System.out.println("\t sigDigitDivision(invalue, instrcalrangeto)     : " + vDiv);
                System.out.println("\t sigDigitSqrt (vDiv)                            : " + vSqr);
                System.out.println("\t sigDigitMultiplication (vSqr, instrOutputSpan) : " + vMulti);
                System.out.println("\t sigDigitAddition (instroutrangefrom, vMulti)   : " + multiplicationStatus);
                System.out.println("\t Upper Tolerance Value                          : " + multiplicationStatus);
              }
            }
          } else if (planType.equalsIgnoreCase("ANALOG"))
              multiplicationStatus = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(multiplicationStatus, instrIn1), instrOutputSpan), instrOut1);

          // With clipping on, an upper limit above INSTROUTRANGETO is replaced by the output at
          // the top of the input range, 20 in the running example.
          if (clipLimits && strToDbl(multiplicationStatus) > strToDbl(instrOut2))
            multiplicationStatus = upperTolInOutputEU;

          if (bDebugMode)
            System.out.println("Upper Tolerance Value : " + multiplicationStatus);

          tParam.setValue(pfx + "tol" + i + "upper", multiplicationStatus, NOVALIDATIONORACTION);
        }
      } else {
        if (bDebugMode)
          System.out.println("Manual Tolerance Type - Tolerance calculation skipped.");
      }
    }

    if (bDebugMode)
      System.out.println("\n- - -  PlusCFldToleranceUpdate.doUpdateTolValues() " + myInstr.getName() + " - - - " + fieldName + " (end) ");

    // Each further tolerance must be at least as wide as the previous one
    if (myInstr.getName().equals("PLUSCDSINSTR")) {
      // For PLUSCDSINSTR instruments each later tolerance band must be at least as wide as the
      // previous one and may move one end inward only while the other end moves outward; the rule
      // reads the unprefixed limits whichever prefix was computed above.
      double prevFrom = 0;
      double prevTo = 0;
      double prevDiff = 0;

      for ( i = 1; i < 5; i++ ) {
        // Only tolerances with both limits take part; a gap keeps the previous band as reference,
        // but a missing tolerance 1 ends the rule with true.
        if (!tParam.isNull("tol" + i + "lower") && !tParam.isNull("tol" + i + "upper")) {
          double tolFromVal = tParam.getDouble("tol" + i + "lower");
          double tolToVal   = tParam.getDouble("tol" + i + "upper");
          double diff;

          // diff is the band width whichever limit is larger, so 11.84 to 12.16 gives 0.32.
          if (tolFromVal > tolToVal)
            diff = tolFromVal - tolToVal;
          else if (tolToVal > tolFromVal)
            diff = tolToVal - tolFromVal;
          else
            diff = 0;

          if (i != 1) {
            // Fails when both ends move in, the width shrinks, the lower end rises while the upper
            // does not, or the upper end drops while the lower does not. After 11.84 to 12.16, a
            // band of 11.80 to 12.20 passes and 11.90 to 12.10 fails.
            if ((tolFromVal > prevFrom && tolToVal < prevTo) ||
                diff < prevDiff ||
                (tolFromVal > prevFrom && !(tolToVal > prevTo)) ||
                (tolToVal < prevTo && !(tolFromVal < prevFrom))) {
              return false;
            }
          }

          prevFrom = tolFromVal;
          prevTo = tolToVal;
          prevDiff = diff;
        } else if (i == 1) {
          return true;
        }
      }
      return true;
    }
    return true;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  // Recalculate Error of all instrument points
  /////////////////////////////////////////////////////////////////////////////////////


  private boolean updateAllErrorValues(MboRemote tParam, String fieldName)
    throws MXException, RemoteException {

    if (tParam == null)
      return true;

    boolean retval = true;

    MboRemote myInstr = getMyInstr(tParam);
    if (myInstr == null)
      return true;

    MboRemote point = null;
    MboSetRemote points = null;

    int pointIndex = 0;

    points = myInstr.getMboSet("PLUSCWODSPOINT");
    point = points.getMbo(0);
    
    while(point != null) {
      if (!doUpdateErrorValues(point, "ASFOUND", false)) { // we are NOT validating
        retval = false;
      }
      if (!doUpdateErrorValues(point, "ASLEFT", false)) { // we are NOT validating
        retval = false;
      }

      //Get next point
      pointIndex++;
      point = points.getMbo(pointIndex);
    } //End While

    return retval;
  }

  private boolean updateErrorValues(MboValue mboValue)
    throws MXException, RemoteException {

    // Without a record there is nothing to compare.
    Mbo mbo = mboValue.getMbo();
    if (mbo == null)
      return true;

    boolean result = true;
    String mvName = mboValue.getName();

    // The reading side comes from the attribute prefix and the comparison runs in validating mode,
    // so an out-of-tolerance reading returns false; a name with neither prefix returns true.
    if (mvName.startsWith("ASFOUND")) {
      result = doUpdateErrorValues(mbo, "ASFOUND", true); // we are validating
    }
    else if (mvName.startsWith("ASLEFT")) {
      result = doUpdateErrorValues(mbo, "ASLEFT", true); // we are validating
    }
    return result;
  }

  private boolean doUpdateErrorValues(MboRemote tParam, String prefix, boolean validating)
    throws MXException, RemoteException {

    if (tParam == null)
      return true;

    boolean retval = true;

    MboRemote myInstr = getMyInstr(tParam);
    if (myInstr == null)
      return true;

    String pfx = prefix;
    // Plan type decides which fields serve as base input and measured value and which precision
    // the errors use.
    String planType      = getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));
    if (bDebugMode)
      System.out.println("- - -  PlusCFldToleranceUpdate.doUpdateErrorValues() " + myInstr.getName() + " - - -" + pfx);

    String instrIn1      = myInstr.getString("instrcalrangefrom");  // nominal input low range
    String instrIn2      = myInstr.getString("instrcalrangeto");    // nominal input high range

    // Input span, needed to map readings and to convert an output error back to input units.
    String instrInSpan = sigDigitSubtraction(instrIn2, instrIn1);
    if (bDebugMode) {
      System.out.println("Instrument (Input) From " + instrIn1);
      System.out.println("Instrument (Input) To " + instrIn2);
      System.out.println("Instrument (Input) Span " + instrInSpan);
    }

    String instrOut1     = myInstr.getString("instroutrangefrom");  // desired output low range
    String instrOut2     = myInstr.getString("instroutrangeto");    //  desired output high range

    String instrOutSpan = sigDigitSubtraction(instrOut2, instrOut1);

    if (bDebugMode) {
      System.out.println("Instrument (Output) From " + instrOut1);
      System.out.println("Instrument (Output) To " + instrOut2);
      System.out.println("Instrument (Output) Span " + instrOutSpan);
    }

    String tolUpper = "0";

    int numDecplaces   = 0;
    // Errors of discrete plans are shown at input precision, those of analog plans at output
    // precision.
    if (planType.equalsIgnoreCase("DISCRETE"))
      numDecplaces = myInstr.getInt("INPUTPRECISION");
    else
      numDecplaces = myInstr.getInt("OUTPUTPRECISION");

    if (bDebugMode)
      System.out.println("Minimum Fraction " + numDecplaces);

    String tolLower = "0";
    
    String inValue  = "0";
    // The base input is the nominal setpoint for discrete plans and the as-found or as-left input
    // for analog plans.
    if (planType.equalsIgnoreCase("DISCRETE"))
      inValue = tParam.getString("setpointvalue");
    else
      inValue = tParam.getString(pfx + "input");

    if (bDebugMode)
      System.out.println("Input Value " + inValue);
    
    String desiredValue = "0";
    
    // The measured value is the as-found or as-left setpoint for discrete plans and the as-found
    // or as-left output for analog plans.
    if (planType.equalsIgnoreCase("DISCRETE"))
      desiredValue = tParam.getString(pfx + "setpoint");
    else
      desiredValue = tParam.getString(pfx + "output");

    if (bDebugMode)
      System.out.println("Output Value " + desiredValue);
    
    for (int i = 1; i < 5; i++) {
      // A tolerance missing either limit has no error.
      if (tParam.isNull(pfx + "tol" + i + "upper") || tParam.isNull(pfx + "tol" + i + "lower")) {
        tParam.setValue(pfx + "ERROR" + i, "", NOVALIDATIONORACTION );
        continue;
      }

      // Without a measured value there is no error to compute.
      if (planType.equalsIgnoreCase("DISCRETE")) {
        if (tParam.isNull(pfx + "setpoint")) {
          tParam.setValue(pfx + "ERROR" + i, "", NOVALIDATIONORACTION );
          continue;
        }
      } else if (tParam.isNull(pfx + "output")) {
        tParam.setValue(pfx + "ERROR" + i, "", NOVALIDATIONORACTION );
        continue;
      }

      tolLower = tParam.getString(pfx + "tol" + i + "lower");
      tolUpper = tParam.getString(pfx + "tol" + i + "upper");

      // Inside the band, limits included, the error is zero at the chosen precision, for example
      // '0.00' at 2.
      if (strToDbl(desiredValue) >= strToDbl(tolLower) &&
          strToDbl(desiredValue) <= strToDbl(tolUpper)) {

        String zeroError = formatDouble("0", numDecplaces);

        tParam.setValue(pfx + "ERROR" + i, zeroError, NOVALIDATIONORACTION);

      } else if (strToDbl(desiredValue) < strToDbl(tolLower)) {

        // Below the band the error is negative: a measured 11.70 against lower limit 11.84 gives
        // -0.14.
        String subtractionStatus = sigDigitSubtraction(desiredValue, tolLower);
        tParam.setValue(pfx + "ERROR" + i, subtractionStatus, NOVALIDATIONORACTION);

        if (validating)  // only save an out of tolerance record if validating
          retval = false;
        
      } else if(strToDbl(desiredValue) > strToDbl(tolUpper)) {
        
        // Above the band it is positive: 12.30 against upper limit 12.16 gives 0.14; a call not in
        // validating mode records the error without affecting the result.
        String subtractionStatus = sigDigitSubtraction(desiredValue, tolUpper);
        tParam.setValue(pfx + "ERROR" + i, subtractionStatus, NOVALIDATIONORACTION);
        
        if (validating) {
          retval = false;
        }
      }
    } // for

    String actual = "";

    // Output error for discrete plans: measured setpoint minus nominal setpoint.
    if (planType.equalsIgnoreCase("DISCRETE"))
      actual = sigDigitSubtraction(desiredValue, inValue);
    else {
      String inPutEUFactor = "";
      // For analog plans the expected output is derived from the as-found or as-left input by the
      // square-root or linear mapping and subtracted from the measured output: input 50 maps to 12
      // on 0 to 100 against 4 to 20, so a measured 12.30 gives 0.30.
      if (myInstr.getBoolean("squareroot")) {
        inPutEUFactor = inValue;
        double idvalue = strToDbl(inValue);

        int sign = 1;
        if (inPutEUFactor.startsWith("-")) {
          sign    = -1;
          inPutEUFactor = inPutEUFactor.substring(1);

        } else if (idvalue == 0.0)
          sign = 0;

        if (sign == -1) {
          String vDiv   = sigDigitDivision(inPutEUFactor, instrIn2);
          String vMulti = sigDigitSqrt(vDiv);
          vMulti        = sigDigitMultiplication(vMulti, instrOutSpan);
          
          inPutEUFactor = sigDigitSubtraction(instrOut1, vMulti);

        } else if (sign == 0)
          inPutEUFactor = instrOut1;

        else {
          String vDiv   = sigDigitDivision(inPutEUFactor, instrIn2);
          String vMulti = sigDigitSqrt(vDiv);
          vMulti      = sigDigitMultiplication(vMulti, instrOutSpan);
          inPutEUFactor = sigDigitAddition(instrOut1, vMulti);
        }

      } else
        inPutEUFactor = sigDigitAddition(sigDigitMultiplication(sigDigitSubtraction(inValue, instrIn1),sigDigitDivision(instrOutSpan, instrInSpan)), instrOut1);

      actual = sigDigitSubtraction(desiredValue, inPutEUFactor);
    }

    tParam.setValue(pfx + "OUTERROR", actual, NOVALIDATIONORACTION); // required for report

    // Process error is written only when PROCESSEU is set; it equals the output error when
    // PROCESSEU matches the output units, or, for discrete plans, the input units.
    if (!myInstr.isNull("PROCESSEU"))  {
      if (!myInstr.getString("PROCESSEU").equals(myInstr.getString("INSTROUTRANGEEU")) &&
          !(planType.equalsIgnoreCase("DISCRETE") && myInstr.getString("PROCESSEU").equals(myInstr.getString("INSTRCALRANGEEU")))) {

        // When the process units are the input units, the measured output is mapped back to input
        // units and the input subtracted: (100 / 16) times (12.30 - 4) plus 0 minus 50 gives
        // 1.875.
        if (myInstr.getString("PROCESSEU").equals(myInstr.getString("INSTRCALRANGEEU"))) {  // process units are the instrument input units

          String processError  = sigDigitMultiplication(sigDigitDivision(instrInSpan, instrOutSpan),sigDigitSubtraction(desiredValue + "", instrOut1));
          processError = sigDigitAddition(processError, instrIn1);
          processError = sigDigitSubtraction(processError, inValue);
          
          tParam.setValue(pfx + "PROERROR", processError, NOVALIDATIONORACTION); // required for report
          
        } else if (!myInstr.isNull("PROCESSEUFACTOR")) {

          // For other units a non-zero PROCESSEUFACTOR scales the output error, so 0.30 times 2
          // gives 0.60; a zero or missing factor leaves PROERROR as it was.
          String processEUFactor = myInstr.getString("PROCESSEUFACTOR");
          if (strToDbl(processEUFactor) != 0) {
            String ans = sigDigitMultiplication(actual, processEUFactor);
            tParam.setValue(pfx + "PROERROR", ans, NOVALIDATIONORACTION); // required for report
          }
        }
        
      } else {
        tParam.setValue(pfx + "PROERROR", actual, NOVALIDATIONORACTION); // required for report
      }
    }

    return retval;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  // Return a handle to the owning data structure object
  /////////////////////////////////////////////////////////////////////////////////////

  private MboRemote getMyDSOwner(MboRemote mbo) throws MXException, RemoteException {
    // Accepts a record owned by PLUSCWODS directly or through a PLUSCWODSINSTR; any other owner
    // chain gives null, which callers treat as not being in a loop view.
    MboRemote owner = mbo.getOwner();

    if (owner == null)
      return null;

    if (owner.getName().equalsIgnoreCase("PLUSCWODS"))
      return owner;

    else if (owner.getName().equalsIgnoreCase("PLUSCWODSINSTR")) {

      owner = owner.getOwner();
      if (owner == null)
        return null;

      if (owner.getName().equalsIgnoreCase("PLUSCWODS"))
        return owner;
    }

    return null;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  // Return a handle to the owning instrument
  /////////////////////////////////////////////////////////////////////////////////////

  private MboRemote getMyInstr(MboRemote mbo) throws MXException, RemoteException {

    // An instrument record is its own instrument.
    if (mbo.getName().equals("PLUSCDSINSTR")  || mbo.getName().equals("PLUSCWODSINSTR") ) {
      return mbo;
    }

    // A record with no owner has no instrument.
    MboRemote owner = mbo.getOwner();
    if (owner == null)
      return null;

    // A point owned by an instrument returns that owner.
    if (owner.getName().equals("PLUSCDSINSTR") || owner.getName().equals("PLUSCWODSINSTR" )) {
      return owner;

    } else {

      // Owned by the plan: look up the instrument with the same sequence
      if (owner.getName().equals("PLUSDSPLAN") || owner.getName().equals("PLUSCWODS")) {

        // A record owned by the plan itself is matched to the instrument in the plan's instrument
        // set with the same instrseq; the first match wins.
        MboSetRemote instrSet = null;

        if (owner.getName().equals("PLUSDSPLAN"))
          instrSet = owner.getMboSet("PLUSCDSINSTR");

        if (owner.getName().equals("PLUSCWODS"))
          instrSet = owner.getMboSet("PLUSCWODSINSTR");

        if (instrSet != null) {
          int instrIndex = 0;
          MboRemote tmpinstr = null;

          while((tmpinstr = instrSet.getMbo(instrIndex)) != null) {
            if (tmpinstr.getString("instrseq").equals(mbo.getString("instrseq"))) {
              owner = tmpinstr;
              break;
            }
            instrIndex++;
          } // while
        }
      }

      // When no instrseq matches, or the owner is of some other type, owner is returned as it
      // stands.
      if (owner == null)
        return null;

      return owner;
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////
  // Check that no instrument point has an value out of range.
  // Applies to analog instrument points

  private boolean validatePointsWithinRange(MboRemote mbo)
    throws MXException, RemoteException {

    int pointIndex = 0;
    MboRemote point = null;
    MboSetRemote points = null;
    
    if (mbo == null)
      return true;
    
    // Only the instrument's own PLUSCDSINSTRPOINTS are walked here, with no loop-view branch.
    MboRemote myInstr = getMyInstr(mbo);
    if (myInstr == null)
      return true;

    //check all points under instrument

    points = myInstr.getMboSet("PLUSCDSINSTRPOINTS");
    point = points.getMbo(pointIndex);
    
    while(point != null) {
      
      // A point is checked only when it has an input and both calibration ends are set; its output
      // is then checked only when both ends of the output range are set too.
      if ((!point.isNull("INPUTVALUE")) &&
          (!myInstr.isNull("INSTRCALRANGEFROM")) && 
          (!myInstr.isNull("INSTRCALRANGETO"))) {

        // The first point outside a range returns false, for example an input of 120 once CALTO is
        // lowered to 100.
        if ((point.getDouble("INPUTVALUE") < myInstr.getDouble("INSTRCALRANGEFROM")) ||
            (point.getDouble("INPUTVALUE") > myInstr.getDouble("INSTRCALRANGETO"))) {
          return false;
        }
      
        if ((!point.isNull("OUTPUTVALUE")) &&
            (!myInstr.isNull("INSTROUTRANGEFROM")) && 
            (!myInstr.isNull("INSTROUTRANGETO"))) {

          if ((point.getDouble("OUTPUTVALUE") < myInstr.getDouble("INSTROUTRANGEFROM")) ||
              (point.getDouble("OUTPUTVALUE") > myInstr.getDouble("INSTROUTRANGETO"))) {
            return false;
          }
        }
      }

      //Get next point
      pointIndex++;
      point = points.getMbo(pointIndex);
    } //End While

    return true;
  } // validatePointsWithinRange

  protected String formatDouble(String doubleToFormat, int minFractionDigits)
  {
    // Pads to at least minFractionDigits and keeps up to MAXFRACTION decimals, rounding beyond
    // that with NumberFormat's default half-even mode; grouping is off, so '1234.5' at 2 gives
    // '1234.50', not '1,234.50', in an English locale. Text that does not parse formats as 0
    // through strToDbl.
    int maxFractionDigits = MAXFRACTION;

    NumberFormat theFormat = NumberFormat.getInstance(userLocale);

    theFormat.setMinimumFractionDigits(minFractionDigits);
    theFormat.setMaximumFractionDigits(maxFractionDigits);
    theFormat.setGroupingUsed(false);
    
    return theFormat.format(strToDbl(doubleToFormat));
  }

  private String formatDoubleMax(String doubleToFormat, int maxFractionDigits)
  {
    int minFractionDigits = 0;

    NumberFormat theFormat = NumberFormat.getInstance(userLocale);

    theFormat.setMinimumFractionDigits(minFractionDigits);
    theFormat.setMaximumFractionDigits(maxFractionDigits);
    theFormat.setGroupingUsed(false);
    
    return theFormat.format(strToDbl(doubleToFormat));
  }

  protected String formatDoubleMinMax(String doubleToFormat, int minFractionDigits, int maxFractionDigits)
  {
    String formattedNumber = "";

    // Input with more decimals than allowed is formatted by MXFormat.doubleToString with
    // minFractionDigits; otherwise a NumberFormat bounded by both limits, with grouping off, is
    // used.
    boolean exceedsMaxFractionDigits = decDigits(doubleToFormat) > maxFractionDigits ;

    if (exceedsMaxFractionDigits )
      formattedNumber = MXFormat.doubleToString(strToDbl(doubleToFormat), minFractionDigits, userLocale);

    else {
      NumberFormat theFormat = NumberFormat.getInstance(userLocale);
      theFormat.setMinimumFractionDigits(minFractionDigits);
      theFormat.setMaximumFractionDigits(maxFractionDigits);
      theFormat.setGroupingUsed(false);
      formattedNumber = theFormat.format(strToDbl(doubleToFormat));
    }

    // A separator is appended to whole-number results, so '5' with 0 and 0 becomes '5.' in an
    // English locale.
    if (formattedNumber.indexOf(String.valueOf(separator)) == -1)
      formattedNumber = formattedNumber + String.valueOf(separator);

    return formattedNumber;
  }

  private String sigDigitAddition(String x, String y) {

    if (bDebugMode) {
      System.out.println("\tsigDigitAddition() " + x + "  " + y);
    }

    double answer  = 0.0;
    int z = 0;
    // Sums keep the smaller decimal count of the two operands: '1.25' plus '2.5' gives z = 1, so
    // 3.75 is handed to formatDoubleMinMax with one decimal place. A null or empty operand leaves
    // 0 with no decimals.
    if (x != null && !x.equals("") && y != null && !y.equals("")) {

      int xDigits = decDigits(x);
      int yDigits = decDigits(y);

      z = Math.min(xDigits, yDigits);

      answer  = strToDbl(x) + strToDbl(y);

      if (bDebugMode) {
        System.out.println("\t--->  x sig digits : " + xDigits + " y sig digits : " + yDigits + " decimal plces : " + z + " answer : " + answer + " return : " + formatDoubleMinMax(dblToStr(answer),z,z));
      }
    }
    return formatDoubleMinMax(dblToStr(answer),z,z);
  }



  private String sigDigitSubtraction(String x, String y) {

    if (bDebugMode) {
      System.out.println("\tsigDigitSubtraction() " + x + "  " + y);
    }

    double answer  = 0.0;
    int z = 0;
    // Same decimal rule as addition: '12.30' minus '4' is handed on with 0 decimals, the fewer of
    // 2 and 0; a null or empty operand leaves 0 with no decimals.
    if (x != null && !x.equals("") && y != null && !y.equals("")) {

      int xDigits = decDigits(x);
      int yDigits = decDigits(y);

      z = Math.min(xDigits, yDigits);

      answer = strToDbl(x) - strToDbl(y);

      if (bDebugMode) {
        System.out.println("\t---> " + xDigits + "  " + yDigits + "  " + z + "  " + answer+ "  " + formatDoubleMinMax(dblToStr(answer),z,z));
      }
    }
    return formatDoubleMinMax(dblToStr(answer),z,z);
  }

  private String
  sigDigitMultiplication(String x, String y) {

    int z = 0;
    String answerStr = null;

    if (bDebugMode) {
      System.out.println("\tsigDigitMultiplication()");
      System.out.println("\tequation (x * y) : " + x + " * " + y);
    }

    if (x != null && !x.equals("") && y != null && !y.equals("")) {

      double xValue = strToDbl(x);
      double yValue = strToDbl(y);

      // A product of non-zero factors keeps the smaller significant-digit count: '2.50' has 3 and
      // '4' has 1, so the product keeps 1 significant digit.
      if (xValue != 0 && yValue != 0) {

        int xSig = sigDigits(x);

        if (xSig == 0) {
          xSig = decDigits(x);
        }

        if (bDebugMode) {
          System.out.println("\txSig " + xSig);
        }

        int ySig = sigDigits(y);

        if (bDebugMode) {
          System.out.println("\tySig " + ySig);
        }

        z = Math.min(xSig, ySig);

        if (bDebugMode) {
          System.out.println("\tsigPlaces " + z);
        }

        double product = xValue * yValue;

        if (bDebugMode) {
          System.out.println("\tz " + product);
        }

        if (bDebugMode) {
          System.out.println("\tnumberToString(z() " + numberToString(product));
        }

        // The raw product is turned into text and then trimmed or padded to z significant digits.
        answerStr = makeAsSigDigits(numberToString(product), z);

      } else {
        // At least one factor is zero: only the number of decimal places has to be worked out
        double lastResult = 0.0;

        // With a zero factor only the decimal count of the zero result is decided, from the zero
        // operand's decimals adjusted by the other operand's magnitude.
        int xLeft = leftDigits(x);
        int xDec = decDigits(x);
        boolean xLess5 = msdLessThan5(x);

        int yLeft = leftDigits(y);
        int yDec = decDigits(y);
        boolean yLess5 = msdLessThan5(y);

        // Both factors zero: the fewer decimals of the two.
        if (xValue == 0 && yValue == 0) {
          z = Math.min(xDec, yDec);
        } else if (xValue == 0) {
          // x zero: x's decimals, plus one when y's leading digit is below 5, minus y's digits
          // left of the separator, kept within 0 and x's decimals; '0.000' times '25.0' gives 3 +
          // 1 - 2 = 2 places.
          int places = xDec;

          if (yLess5)
            places++;

          z = places - yLeft;

          if (z < 0) {
            z = 0;
          }

          if (z > xDec) {
            z = xDec;
          }

          if (bDebugMode) {
            System.out.print("\tdecimal places for (x * y) : " + x + " * " + y + " ==> " + xDec);
          }

          if (yLess5 && bDebugMode) {
            System.out.print(" + 1");
          }

          if (bDebugMode) {
            System.out.println(" - " + yLeft + " = " + z + " (within range from 0 to " + xDec + ")");
          }
        } else if (yValue == 0) {
          // Mirror case for y zero: '7.5' times '0.00' gives 2 + 0 - 1 = 1 place, since 7 is not
          // below 5.
          int places = yDec;

          if (xLess5)
            places++;

          z = places - xLeft;

          if (z < 0) {
            z = 0;
          }

          if (z > yDec) {
            z = yDec;
          }

          if (bDebugMode) {
            System.out.print("\tdecimal places for (x * y) : " + x + " * " + y + " ==> " + yDec);
          }

          if (xLess5 && bDebugMode) {
            System.out.print(" + 1");
          }

          if (bDebugMode) {
            System.out.println(" - " + xLeft + " = " + z + " (within range from 0 to " + yDec + ")");
          }
        }

        if (bDebugMode) {
          System.out.println("\tnumberToString(z) " + numberToString(lastResult));
        }

        if (bDebugMode) {
          System.out.println("\tdecimal places for (x * y) : " + x + " * " + y + " ==> " + z);
        }

        // The zero result is formatted with exactly that many decimals.
        answerStr = formatDoubleMinMax(numberToString(lastResult),z,z);
      }
    }

    if (bDebugMode)
      System.out.println("\tsigDigitMultiplication() returned " + answerStr );

    return answerStr;
  }

  private String numberToString(double dNumber)
  {
    // Converts through MXFormat.doubleToString with 15 as the digit argument; multiplication,
    // division and the square root feed the result to makeAsSigDigits.
    return MXFormat.doubleToString(dNumber, 15 , userLocale);
  }

  /**
   * Division keeps the smaller significant-digit count of the operands. An empty operand, a zero
   * divisor, or no digits to count, gives 0 with no significant digits.
   */
  private String sigDigitDivision(String x, String y) {

    int z = 0;
    double answer = 0.0;
    String answerStr = null;

    if (bDebugMode) {
      System.out.println("\tsigDigitDivision()");
      System.out.println("\tequation (x / y) : " + x + " / " + y);
    }

    if (x != null && !x.equals("") && y != null && !y.equals("")) {

      int sigDigits1 = 0;

      // An operand with no significant digits falls back to its decimal count, as in
      // multiplication.
      sigDigits1 = sigDigits(x);

      if (sigDigits1 == 0)
        sigDigits1 = decDigits(x);

      if (bDebugMode)
        System.out.println("\txSig " + sigDigits1);

      int sigDigits2 = sigDigits(y);

      if (sigDigits2 == 0)
        sigDigits2 = decDigits(y);

      if (bDebugMode)
        System.out.println("\tySig " + sigDigits2);

      if (sigDigits1 != 0 && sigDigits2 != 0 && strToDbl(y) != 0) {

        // '12.0' divided by '4': counts 3 and 1, so the quotient 3 keeps one significant digit.
        z = Math.min(sigDigits1, sigDigits2);

        if (bDebugMode)
          System.out.println("\tsigPlaces " + z);

        answer = strToDbl(x) / strToDbl(y);

        if (bDebugMode)
          System.out.println("\tz " + answer);
      }
    }

    answerStr = makeAsSigDigits(numberToString(answer), z);

    if (bDebugMode)
      System.out.println("\tsigDigitDivision() returned " + answerStr );

    return answerStr;
  }

  private String sigDigitSqrt(String x) {

    int z = 0; // sig places

    double answer = 0.0;
    String answerStr = "";

    // The root keeps the operand's significant digits: '16.00' has 4, so the root 4 is shaped to 4
    // significant digits. Callers strip the sign before calling, so the argument is not negative;
    // an empty argument gives 0 with no digits.
    if (x != null && !x.equals("")) {
      int xDigits = sigDigits(x);

      if (xDigits == 0) {
        xDigits = decDigits(x);
      }

      z = xDigits;
      answer = Math.sqrt(strToDbl(x));
    }

    answerStr = makeAsSigDigits(numberToString(answer), z);
    return answerStr;
  }

  //------------------ Utility Routines ----------------------------------------

  //--- Given a STRING, count the total number of significant digits (not the position of the decimal)
  //--- Begin counting (incrementing the count = 1) when a digit is 1-9.  If the first significant digit is 0,
  //--  then do not count it as one of the significant digits.  Continue counting until the end of the string.

  private int sigDigits(String tStr) {

    if (tStr == null || tStr.equals(""))
      return 0;

    int    tSigDigits = 0;
    int    i          = 0;
    char[] myCharA2   = tStr.toCharArray();
    int    myCharALen = myCharA2.length;

    if (bDebugMode) {
      System.out.println("sigDigits()");
      System.out.println(" --> incoming string = " + tStr);
    }

    // Worked counts: in '0.0250' the leading zeros and separator are skipped until '2', then 2, 5
    // and 0 count, giving 3; '12.50' gives 4, since the separator never counts even after counting
    // starts; '-3' gives 1.
    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (tSigDigits == 0 || myCharA2[i] == separator)  {
        if (myCharA2[i] != '0' && myCharA2[i] != '-' && myCharA2[i] != separator) {
          tSigDigits++;
        }
        continue;
      }

      tSigDigits++;
    }

    if (bDebugMode) {
      System.out.println(" --> " + tStr + " has " + tSigDigits + " sig digits");
      System.out.println("\n");
    }

    return tSigDigits;
  }

  //--- Given a STRING, count the number of characters after the decimal separator

  private int decDigits(String tStr) {

    if (tStr == null || tStr.equals("")) {
      return 0;
    }

    // Starts at -1 so the separator itself brings the count to 0 and each later character adds
    // one: '12.50' gives 2, '12' gives 0.
    int    tSigDigits = -1;
    int    i          = 0;
    char[] myCharA2   = tStr.toCharArray();
    int    myCharALen = myCharA2.length;

    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (tSigDigits >= 0 || myCharA2[i] == separator)  {
        tSigDigits++;
        continue;
      }
    }

    if (tSigDigits < 0) {
      tSigDigits = 0;
    }
    return tSigDigits;
  }

  //--- Given a STRING, count the total number of significant digits to the left of the decimal

  private int leftDigits(String tStr) {

    if (tStr == null || tStr.equals(""))
      return 0;

    int    tSigDigits = 0;
    int    i          = 0;
    char[] myCharA2   = tStr.toCharArray();
    int    myCharALen = myCharA2.length;

    if (bDebugMode) {
      System.out.println("leftDigits()");
      System.out.println(" --> incoming string = " + tStr);
    }

    // Counts characters before the separator from the first one that is not '0': '012.5' gives 2,
    // '0.5' gives 0.
    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (myCharA2[i] == separator) {
        break;
      }

      else if (myCharA2[i] != '0' || tSigDigits > 0) {
        tSigDigits++;
      }
    }

    if (bDebugMode) {
      System.out.println(" --> " + tStr + " has " + tSigDigits + " left digits");

      System.out.println("\n");
    }

    return tSigDigits;
  }

  //--- Given a STRING, tell whether its first character other than '0' is below '5'

  private boolean msdLessThan5(String tStr) {

    boolean retval    = true;

    if (tStr == null || tStr.equals(""))
      return retval;

    int    i          = 0;
    char[] myCharA2   = tStr.toCharArray();
    int    myCharALen = myCharA2.length;

    if (bDebugMode) {
      System.out.println("msdLessThan5()");
      System.out.println(" --> incoming string = " + tStr);
    }

    // Looks only at the first character that is not '0': '7.2' gives false, '3' gives true; a null
    // or empty string answers true.
    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (myCharA2[i] != '0') {
        retval = myCharA2[i] < '5';
        break;

      }
    }

    if (bDebugMode) {
      System.out.println(" --> " + tStr + " is less than 5? " + retval);
      System.out.println("\n");
    }

    return retval;
  }
  //---- This is the Main routine that converts a given number (given as a STRING) to one
  //---- that has the requested number of significant digits.  To do this, it
  //---- may have to add trailing zeros or trim things down.

  private String makeAsSigDigits(String tStr, int sigplaces) {
    // Default entry: allows one corrective second pass when the first result misses the count.
    return makeAsSigDigits(tStr, sigplaces, true);
  }

  private String makeAsSigDigits(String tStr, int sigplaces, boolean check) {

    int    tSigDigits = sigDigits(tStr);
    String answerStr  = "";

    if (bDebugMode) {
      System.out.println("\t\tmakeAsSigDigits()");
      System.out.println("\t\t\tincoming string = " + tStr);
      System.out.println("\t\t\tincoming string has " + tSigDigits + " sig digits.");
      System.out.println("\t\t\tincoming string requires " + sigplaces + " sig digits.");
    }

    // A string that already has the requested count is returned unchanged.
    if (tSigDigits == sigplaces) {
      if (bDebugMode)
        System.out.println("\t\t\tmakeAsSigDigits() return value = " + tStr);

      return tStr;
    }

    //**** Count the sigdigits ****

    //---- Find the significant digit to left of decimal point -----

    int tSigDigits_left  = 0;
    int tSigDigits_right = 0;
    int tDecDigits        = 0;

    int    i          = 0;
    char[] myCharA2   = tStr.toCharArray();
    int    myCharALen = myCharA2.length;

    // Left count: every character before the separator from the first one that is neither '0' nor
    // '-'.
    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (myCharA2[i] == separator)
        break;

      if (tSigDigits_left > 0) {
        tSigDigits_left++;
        continue;
      }

      if (myCharA2[i] != '0' && myCharA2[i] != '-')
        tSigDigits_left++;
    }

    //---- Find significant digit to the right of the decimal, count the number of decimal place positions and the
    //---- number of sig digits after the decimal

    boolean gotDecimal = false;

    // The right count starts at the first non-zero digit after the separator; tDecDigits counts
    // every character after it.
    for (i = 0; i < myCharALen; i++) {  // Begin looking through the string

      if (!gotDecimal && myCharA2[i] == separator) {
        gotDecimal = true;  // found the decimal point
      }

      else if (gotDecimal && myCharA2[i] != '0')
        tSigDigits_right++; // found sig digit right of decimal point

      else if (gotDecimal && tSigDigits_right > 0)
        tSigDigits_right++;

      if (gotDecimal && myCharA2[i] != separator)
        tDecDigits++;  // number of decimal positions to right of decimal point
    }

    //---- Calculate the number of decimal postions to the right for the formatted number ----

    int tDecimalPosToRight = 0;

    // Only decimal digits: '0.00123456' at 3 has 6 significant decimals against 3 wanted, so 8 -
    // (6 - 3) = 5 places, giving 0.00123. Too few, such as '0.5' at 3, adds the shortfall: 1 + 2 =
    // 3 places, giving 0.500.
    if (tSigDigits_left == 0) {                   // Only got digits to the right
      if (tSigDigits_right < sigplaces) {         // not enough digits to go around
        tDecimalPosToRight += tDecDigits + (sigplaces - tSigDigits_right);  // add some zeros in
      }

      else if (tSigDigits_right > sigplaces) {    // too many digits written
        tDecimalPosToRight = decDigits(tStr) - (tSigDigits_right - sigplaces);  // trim some of the decimal places off
      }
    }

    else { // got significant digits to the left
      // Digits left of the separator: too many leaves 0 places, too few adds the shortfall, so
      // '2.345678' at 3 with one left digit gets 2 places.
      if (tSigDigits_left > sigplaces) {   // too many digits written
        tDecimalPosToRight = 0;            // trim the decimal places off
      }
      else if (tSigDigits_left < sigplaces) { // not enough digits to go around
        tDecimalPosToRight += sigplaces - tSigDigits_left; // add digits to the right
      }
    }

    if (tDecimalPosToRight < 0) {
      tDecimalPosToRight = 0;
    }

    if (bDebugMode) {
      System.out.println("\t\t\tincoming string has " + tSigDigits_left  + " sig digits to the Left of the decimal.");
      System.out.println("\t\t\tincoming string has " + tSigDigits_right + " sig digits to the Right of the decimal.");
      System.out.println("\t\t\tincoming string has " + tDecDigits + " digits to the Right of the decimal.");
      System.out.println("\t\t\treturned string needs " + tDecimalPosToRight + " digits to the right of the decimal.");
    }

    // Formats to exactly the computed number of decimals.
    answerStr = formatDoubleMinMax(tStr,tDecimalPosToRight, tDecimalPosToRight);

    // When rounding changes the count, for example a carry that adds a left digit, one more pass
    // runs with checking off, so the recursion stops after two levels.
    if (check) {
      if (sigDigits(answerStr) != sigplaces) {
        answerStr = makeAsSigDigits(answerStr,sigplaces, false);	//recursive
      }
    }

    if (bDebugMode)
      System.out.println("\t\t\tmakeAsSigDigits() return value = " + answerStr);

    return answerStr;
  }


  private double strToDbl(String value) {
    double retVal = 0;
    try {

      // Null or empty text counts as 0; a parse failure prints its stack trace and also yields 0,
      // so the arithmetic helpers treat unreadable text as zero.
      if (value != null && !value.equals("")) {
        retVal = MXFormat.stringToDouble(value, userLocale);
      }

    } catch (MXApplicationException e) {
      e.printStackTrace();
    }
    return retVal;
  }

  private String dblToStr(double hold) {
    // Locale-aware text form of a double, used by addition and subtraction before they trim to the
    // decimal count.
    return MXFormat.doubleToString(hold, userLocale);
  }

}
