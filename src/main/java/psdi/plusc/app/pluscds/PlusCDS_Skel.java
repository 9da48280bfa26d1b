/*
 * Serves remote method calls on a PlusCDS object by turning each incoming call into a direct Java
 * call and sending the outcome back to the caller. The single dispatch method first settles an
 * operation index from 0 to 127, either by looking up a per-method hash when the index arrives
 * negative, or by taking the index as given once the interface hash matches. Each switch case then
 * reads that method's arguments from the call's input stream in declaration order, releases the
 * stream, invokes the matching PlusCDS method and writes any return value to the result stream.
 * The static operations table lists the same 128 signatures in index order, so table position N,
 * hash branch N and switch case N all describe one method. Read failures surface as
 * UnmarshalException, reply failures as MarshalException, and exceptions from the PlusCDS method
 * itself pass straight out of dispatch.
 */
package psdi.plusc.app.pluscds;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Date;
import java.util.Hashtable;

import psdi.mbo.KeyValue;
import psdi.mbo.MboData;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueData;
import psdi.security.UserInfo;
import psdi.txn.MXTransaction;
import psdi.util.MXException;
import psdi.util.MaxType;
import psdi.workflow.WFActionRemote;
import psdi.workflow.WFActionSetRemote;
import psdi.workflow.WFAssignmentRemote;
import psdi.workflow.WFAssignmentSetRemote;
import psdi.workflow.WFNotificationRemote;
import psdi.workflow.WFTransactionSetRemote;
import psdi.workflow.WFViewInfo;

public final class PlusCDS_Skel implements Skeleton {
    /**
     * Signature strings indexed by operation number; dispatch uses the same numbering for its
     * switch cases and hash branches, so this table and those cases must stay in step.
     */
    private static final Operation[] operations;
    /**
     * Compared against the hash argument only when a non-negative operation number arrives; any
     * other value ends the call with SkeletonMismatchException before an argument is read.
     */
    private static final long interfaceHash = 7407962386659686183L;

    /**
     * Runs one remote call from start to finish: resolve opnum, cast the target, unmarshal
     * arguments, invoke, then marshal the result. The method declares throws Exception, so
     * anything the PlusCDS method throws leaves dispatch unwrapped and without a reply written
     * here.
     */
    public void dispatch(final Remote remote, final RemoteCall remoteCall, int opnum, final long hash) throws Exception {
        // A negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // The constants are tested one by one in index order; a hash that matches none of them
            // reaches the final else and fails there, so an unknown hash never selects a method.
            if (hash == -1292409446660500644L) {
                // Resolves to case 0, adHocWorkflowAssignment(String, String).
                opnum = 0;
            }
            else if (hash == -8691994582289891892L) {
                // Case 1, the adHocWorkflowAssignment overload taking a WFAssignmentRemote.
                opnum = 1;
            }
            else if (hash == 7442693827464960371L) {
                // Case 2, the parameterless add().
                opnum = 2;
            }
            else if (hash == 1335934915183048363L) {
                // Case 3, addWorkflowAssignment with fifteen parameters.
                opnum = 3;
            }
            else if (hash == 4129523173004482892L) {
                // Case 4, addWorkflowNotification with four Strings.
                opnum = 4;
            }
            else if (hash == 5059360363154224856L) {
                // Case 5, applyWorkflowAction given a String.
                opnum = 5;
            }
            else if (hash == 7219906226182948480L) {
                // Case 6, applyWorkflowAction given a WFActionRemote.
                opnum = 6;
            }
            else if (hash == -7442978404053603300L) {
                // Case 7, canChangeMaxStatus(String).
                opnum = 7;
            }
            else if (hash == -7408973067838098225L) {
                // Case 8, canChangeStatus(String).
                opnum = 8;
            }
            else if (hash == -6404451120157425234L) {
                // Case 9, cancelWorkflowAssignment with a String first argument.
                opnum = 9;
            }
            else if (hash == 1748956216971254705L) {
                // Case 10, cancelWorkflowAssignment with a WFAssignmentRemote first argument.
                opnum = 10;
            }
            else if (hash == -669495936223430362L) {
                // Case 11, three-argument changeMaxStatus.
                opnum = 11;
            }
            else if (hash == -8532989871813931430L) {
                // Case 12, changeMaxStatus with the extra long.
                opnum = 12;
            }
            else if (hash == 2241909262043064531L) {
                // Case 13, three-argument changeStatus.
                opnum = 13;
            }
            else if (hash == 423555671460314574L) {
                // Case 14, changeStatus with the extra long.
                opnum = 14;
            }
            else if (hash == 5073079897372173908L) {
                // Case 15, checkForOpenStatus().
                opnum = 15;
            }
            else if (hash == 8770342446443124381L) {
                // Case 16, checkMethodAccess(String).
                opnum = 16;
            }
            else if (hash == -2023239907145181389L) {
                // Case 17, completeWorkflowAssignment(String, String, String).
                opnum = 17;
            }
            else if (hash == 1866619911836045988L) {
                // Case 18, the same three Strings with a trailing Date.
                opnum = 18;
            }
            else if (hash == -4127956072656294265L) {
                // Case 19, completeWorkflowAssignment with a WFActionRemote second argument.
                opnum = 19;
            }
            else if (hash == 8301276614890924816L) {
                // Case 20, the form of case 19 plus a Date.
                opnum = 20;
            }
            else if (hash == 669162134152891903L) {
                // Case 21, completeWorkflowAssignment led by a WFAssignmentRemote and two Strings.
                opnum = 21;
            }
            else if (hash == 2519936687571302762L) {
                // Case 22, the form of case 21 plus a Date.
                opnum = 22;
            }
            else if (hash == 7635933232029082153L) {
                // Case 23, completeWorkflowAssignment with both assignment and action passed as
                // objects.
                opnum = 23;
            }
            else if (hash == -3270986053598147973L) {
                // Case 24, the form of case 23 plus a Date.
                opnum = 24;
            }
            else if (hash == 7357015738026087482L) {
                // Case 25, copy() with no arguments.
                opnum = 25;
            }
            else if (hash == -4117456723192037795L) {
                // Case 26, copy(MboSetRemote).
                opnum = 26;
            }
            else if (hash == 2673275226035784298L) {
                // Case 27, copyAcrossSite.
                opnum = 27;
            }
            else if (hash == 2058941549748026920L) {
                // Case 28, copyValue for a single attribute pair.
                opnum = 28;
            }
            else if (hash == 799583690265436859L) {
                // Case 29, copyValue for attribute arrays.
                opnum = 29;
            }
            else if (hash == 5524676105212060426L) {
                // Case 30, delete().
                opnum = 30;
            }
            else if (hash == -4309379989353443610L) {
                // Case 31, delete(long).
                opnum = 31;
            }
            else if (hash == 1223086467188012123L) {
                // Case 32, duplicate().
                opnum = 32;
            }
            else if (hash == 2070061064054472488L) {
                // Case 33, generateAutoKey().
                opnum = 33;
            }
            else if (hash == -1640992992330807345L) {
                // Case 34, getBoolean.
                opnum = 34;
            }
            else if (hash == 3166015741238752943L) {
                // Case 35, getByte.
                opnum = 35;
            }
            else if (hash == -3054736941581443291L) {
                // Case 36, getBytes, which returns a byte array.
                opnum = 36;
            }
            else if (hash == -2505053288975065790L) {
                // Case 37, getDatabaseValue.
                opnum = 37;
            }
            else if (hash == 25358525752956448L) {
                // Case 38, getDate.
                opnum = 38;
            }
            else if (hash == -7136627451769557504L) {
                // Case 39, getDouble.
                opnum = 39;
            }
            else if (hash == 8881435422980061864L) {
                // Case 40, getFlags().
                opnum = 40;
            }
            else if (hash == -4592236820643884030L) {
                // Case 41, getFloat.
                opnum = 41;
            }
            else if (hash == 6551869032578983177L) {
                // Case 42, getInt.
                opnum = 42;
            }
            else if (hash == 4990517777148090047L) {
                // Case 43, getInternalStatus().
                opnum = 43;
            }
            else if (hash == 1865032822986385588L) {
                // Case 44, getKeyValue().
                opnum = 44;
            }
            else if (hash == -1226607622080901807L) {
                // Case 45, getList.
                opnum = 45;
            }
            else if (hash == 1123300209586097136L) {
                // Case 46, getLong.
                opnum = 46;
            }
            else if (hash == 5626709230336731958L) {
                // Case 47, getMXTransaction().
                opnum = 47;
            }
            else if (hash == -5046015836519728268L) {
                // Case 48, getMboData with a String array.
                opnum = 48;
            }
            else if (hash == 4229764382934053882L) {
                // Case 49, getMboInitialValue.
                opnum = 49;
            }
            else if (hash == 4352936676464469835L) {
                // Case 50, getMboSet.
                opnum = 50;
            }
            else if (hash == -2193850169204155020L) {
                // Case 51, getMboValueData for one name.
                opnum = 51;
            }
            else if (hash == -3046682349766384472L) {
                // Case 52, getMboValueData for an array of names.
                opnum = 52;
            }
            else if (hash == 6317137956467216454L) {
                // Case 53, getName().
                opnum = 53;
            }
            else if (hash == 2290236231147060375L) {
                // Case 54, getOwner().
                opnum = 54;
            }
            else if (hash == -5538177702501041821L) {
                // Case 55, getPropagateKeyFlag().
                opnum = 55;
            }
            else if (hash == -100618122902774710L) {
                // Case 56, getStatusList().
                opnum = 56;
            }
            else if (hash == 5066930371966209369L) {
                // Case 57, getString.
                opnum = 57;
            }
            else if (hash == -8653256074306703933L) {
                // Case 58, getThisMboSet().
                opnum = 58;
            }
            else if (hash == -6594617694786131693L) {
                // Case 59, getUserInfo().
                opnum = 59;
            }
            else if (hash == 483502017080265922L) {
                // Case 60, getUserName().
                opnum = 60;
            }
            else if (hash == -7126496163183104037L) {
                // Case 61, getWFDiagramInfo(String).
                opnum = 61;
            }
            else if (hash == -4526373870871335065L) {
                // Case 62, getWFDiagramURL().
                opnum = 62;
            }
            else if (hash == 6374055028856966595L) {
                // Case 63, getWorkflowActions().
                opnum = 63;
            }
            else if (hash == -3619891813108144494L) {
                // Case 64, getWorkflowAssignmentDetails().
                opnum = 64;
            }
            else if (hash == -593306252854755126L) {
                // Case 65, getWorkflowAssignments().
                opnum = 65;
            }
            else if (hash == -3415056990439310042L) {
                // Case 66, getWorkflowHistory(boolean).
                opnum = 66;
            }
            else if (hash == -7915617397092672823L) {
                // Case 67, hasEnabledProcess().
                opnum = 67;
            }
            else if (hash == -5328975296699729730L) {
                // Case 68, hasHierarchyLink().
                opnum = 68;
            }
            else if (hash == -2220296993123720640L) {
                // Case 69, initiateWorkflow(String).
                opnum = 69;
            }
            else if (hash == -4151267596250855827L) {
                // Case 70, initiateWorkflow with a Date.
                opnum = 70;
            }
            else if (hash == -879194310374197922L) {
                // Case 71, isAutoKeyed.
                opnum = 71;
            }
            else if (hash == -7088243327149326417L) {
                // Case 72, isFlagSet(long).
                opnum = 72;
            }
            else if (hash == 5708482053152154285L) {
                // Case 73, isModified().
                opnum = 73;
            }
            else if (hash == -4712365544638525211L) {
                // Case 74, isNull.
                opnum = 74;
            }
            else if (hash == -1634088713239966732L) {
                // Case 75, isRecordInWorkflow().
                opnum = 75;
            }
            else if (hash == 4258462717937186951L) {
                // Case 76, isSelected().
                opnum = 76;
            }
            else if (hash == 3924586547093250132L) {
                // Case 77, isZombie().
                opnum = 77;
            }
            else if (hash == 5838101552568681721L) {
                // Case 78, propagateKeyValue.
                opnum = 78;
            }
            else if (hash == 4883480516303419745L) {
                // Case 79, rollbackToCheckpoint().
                opnum = 79;
            }
            else if (hash == 779971463255879020L) {
                // Case 80, rollbackWorkflowRequest().
                opnum = 80;
            }
            else if (hash == -1495729093048004794L) {
                // Case 81, select().
                opnum = 81;
            }
            else if (hash == -8845229049221431625L) {
                // Case 82, setCopyDefaults().
                opnum = 82;
            }
            else if (hash == -4983321710710401682L) {
                // Case 83, setESigFieldModified(boolean).
                opnum = 83;
            }
            else if (hash == -5529491389076586840L) {
                // Case 84, setFieldFlag(String, long, boolean).
                opnum = 84;
            }
            else if (hash == 5770702900775330002L) {
                // Case 85, the same plus an MXException.
                opnum = 85;
            }
            else if (hash == -5393903062192518457L) {
                // Case 86, setFieldFlag over a String array.
                opnum = 86;
            }
            else if (hash == -1245260593337479812L) {
                // Case 87, the array form plus an MXException.
                opnum = 87;
            }
            else if (hash == 1472859374333820580L) {
                // Case 88, the array form with a leading boolean.
                opnum = 88;
            }
            else if (hash == -1209563117899662500L) {
                // Case 89, the form of case 88 plus an MXException.
                opnum = 89;
            }
            else if (hash == 1591237052410980710L) {
                // Case 90, setFieldFlags.
                opnum = 90;
            }
            else if (hash == 8152726795599941974L) {
                // Case 91, setFlag(long, boolean).
                opnum = 91;
            }
            else if (hash == -568127893371775973L) {
                // Case 92, setFlag with an MXException.
                opnum = 92;
            }
            else if (hash == 8574959450838984319L) {
                // Case 93, setFlags(long).
                opnum = 93;
            }
            else if (hash == -8309901174032264787L) {
                // Case 94, setPropagateKeyFlag.
                opnum = 94;
            }
            else if (hash == 3270551574198177870L) {
                // Case 95, setValue with a byte.
                opnum = 95;
            }
            else if (hash == -243985487831981328L) {
                // Case 96, byte setValue plus a long.
                opnum = 96;
            }
            else if (hash == -7524981934498388763L) {
                // Case 97, setValue with a double.
                opnum = 97;
            }
            else if (hash == -168439541455018744L) {
                // Case 98, double setValue plus a long.
                opnum = 98;
            }
            else if (hash == -2815589486362369060L) {
                // Case 99, setValue with a float.
                opnum = 99;
            }
            else if (hash == 7169252791071186101L) {
                // Case 100, float setValue plus a long.
                opnum = 100;
            }
            else if (hash == 8850354658795100389L) {
                // Case 101, setValue with an int.
                opnum = 101;
            }
            else if (hash == 3993773668554685290L) {
                // Case 102, int setValue plus a long.
                opnum = 102;
            }
            else if (hash == 9210802592731375364L) {
                // Case 103, setValue with a long.
                opnum = 103;
            }
            else if (hash == 6848715728568018278L) {
                // Case 104, long setValue plus a second long.
                opnum = 104;
            }
            else if (hash == -2811644617196606099L) {
                // Case 105, setValue with a String.
                opnum = 105;
            }
            else if (hash == -4261472768839578905L) {
                // Case 106, String setValue plus a long.
                opnum = 106;
            }
            else if (hash == -2630749704591450137L) {
                // Case 107, setValue with a Date.
                opnum = 107;
            }
            else if (hash == 7971076697990243292L) {
                // Case 108, Date setValue plus a long.
                opnum = 108;
            }
            else if (hash == -592203831455696145L) {
                // Case 109, setValue with a short.
                opnum = 109;
            }
            else if (hash == -6261639766806276381L) {
                // Case 110, short setValue plus a long.
                opnum = 110;
            }
            else if (hash == 4990140584423208903L) {
                // Case 111, setValue with a boolean.
                opnum = 111;
            }
            else if (hash == 8236575036597348343L) {
                // Case 112, boolean setValue plus a long.
                opnum = 112;
            }
            else if (hash == -5271144966979799580L) {
                // Case 113, setValue with a byte array.
                opnum = 113;
            }
            else if (hash == 1093725565992944082L) {
                // Case 114, byte-array setValue plus a long.
                opnum = 114;
            }
            else if (hash == -362562597341262986L) {
                // Case 115, setValueNull(String).
                opnum = 115;
            }
            else if (hash == 5998575739150575662L) {
                // Case 116, setValueNull with a long.
                opnum = 116;
            }
            else if (hash == 8105257734697951775L) {
                // Case 117, startCheckpoint().
                opnum = 117;
            }
            else if (hash == -8921112238706440813L) {
                // Case 118, stopWorkflow.
                opnum = 118;
            }
            else if (hash == -8509333918488694701L) {
                // Case 119, toBeAdded().
                opnum = 119;
            }
            else if (hash == 6603782709086639129L) {
                // Case 120, toBeDeleted().
                opnum = 120;
            }
            else if (hash == -4334682600408332364L) {
                // Case 121, toBeSaved().
                opnum = 121;
            }
            else if (hash == 7772394697164632407L) {
                // Case 122, toBeUpdated().
                opnum = 122;
            }
            else if (hash == -6229722679165061322L) {
                // Case 123, toBeValidated().
                opnum = 123;
            }
            else if (hash == -3450598412706392512L) {
                // Case 124, undelete().
                opnum = 124;
            }
            else if (hash == -4036016416924417120L) {
                // Case 125, unselect().
                opnum = 125;
            }
            else if (hash == -8368415688081130249L) {
                // Case 126, validate().
                opnum = 126;
            }
            else {
                // Only this last constant escapes the exception; once it fails nothing is left to
                // try, so no fallback index is ever picked for an unrecognised hash.
                if (hash != 6372158466213621440L) {
                    throw new UnmarshalException("invalid method hash");
                }
                // Case 127, validateAttributes(), the final entry of operations.
                opnum = 127;
            }
        }
        else if (hash != interfaceHash) {
            // Raised before the target cast and before any argument is read, so a mismatched
            // caller gets no partial work done on the object.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // Cast once for all cases; a target of another type fails here with ClassCastException
        // before the switch, and no catch in this method handles it.
        final PlusCDS cds = (PlusCDS)remote;
        // Each case reads exactly the arguments its signature lists, in order, because the stream
        // carries no parameter names; reading one value too many or too few, or an int where a
        // long was written, would misalign every later value.
        switch (opnum) {
            // Two Strings, read as objects, feed adHocWorkflowAssignment; either may arrive as
            // null and is passed on unchanged, since a cast accepts null.
            case 0: {
                final String processName;
                final String memo;
                try {
                    // Fetched once and reused so both reads come off the same stream in order:
                    // processName first, memo second.
                    final ObjectInput in = remoteCall.getInputStream();
                    // The cast sits inside the try, but a ClassCastException is neither an
                    // IOException nor a ClassNotFoundException, so it would pass both catches and
                    // leave after the finally runs.
                    processName = (String)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    // Both read failures get the same message; the original exception stays
                    // attached as the cause, which is what tells an I/O fault apart from an
                    // unknown class.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    // Runs whether reading succeeded or failed, so the input side is handed back
                    // before the method runs or before the wrapped exception leaves.
                    remoteCall.releaseInputStream();
                }
                // Any exception thrown here skips the reply code below and leaves dispatch as is.
                cds.adHocWorkflowAssignment(processName, memo);
                try {
                    // Passing true asks for a normal-return reply; a void method writes nothing
                    // after it, but the call is still needed so the caller learns the invocation
                    // returned normally.
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    // By this point adHocWorkflowAssignment has already run, so a failure here
                    // reports an error to the caller even though the method's effects are in
                    // place.
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Overload of case 0 whose first argument is a WFAssignmentRemote object instead of a
            // String; the separate index tells the two apart before any argument is read.
            case 1: {
                final WFAssignmentRemote assignment;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    // A value of another class fails this cast with ClassCastException, which
                    // neither catch handles; the finally block still releases the stream before it
                    // propagates.
                    assignment = (WFAssignmentRemote)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The same method name as case 0, but Java picks this overload at compile time
                // from the WFAssignmentRemote type of the first argument.
                cds.adHocWorkflowAssignment(assignment, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // add() takes no arguments, so nothing is read from the stream.
            case 2: {
                // Released straight away with no try: there is nothing to read, hence no read
                // failure to wrap.
                remoteCall.releaseInputStream();
                cds.add();
                try {
                    // No return value, so only the normal-return reply is prepared and no object
                    // is written.
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // addWorkflowAssignment takes fifteen arguments in a fixed layout: six Strings, then a
            // double, an int and a boolean read as primitives, then six more Strings.
            case 3: {
                final String value1;
                final String value2;
                final String value3;
                final String value4;
                final String value5;
                final String value6;
                final double doubleValue;
                final int intValue;
                final boolean booleanValue;
                final String value7;
                final String value8;
                final String value9;
                final String value10;
                final String value11;
                final String value12;
                try {
                    // Primitives use readDouble, readInt and readBoolean rather than readObject,
                    // matching how they were written; reading primitive data with readObject would
                    // raise an IOException and end in UnmarshalException.
                    final ObjectInput in = remoteCall.getInputStream();
                    value1 = (String)in.readObject();
                    value2 = (String)in.readObject();
                    value3 = (String)in.readObject();
                    value4 = (String)in.readObject();
                    value5 = (String)in.readObject();
                    value6 = (String)in.readObject();
                    // Trace: after value6, the next eight bytes are the double, the following four
                    // the int and one more the boolean; value7 onward resumes object reads.
                    doubleValue = in.readDouble();
                    intValue = in.readInt();
                    // Swapping the int and boolean reads would not fail outright but would
                    // reinterpret the bytes, so the order here must match the declared parameter
                    // order exactly.
                    booleanValue = in.readBoolean();
                    value7 = (String)in.readObject();
                    value8 = (String)in.readObject();
                    value9 = (String)in.readObject();
                    value10 = (String)in.readObject();
                    value11 = (String)in.readObject();
                    value12 = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The fifteen values pass to the method exactly in the order read; the
                // WFAssignmentRemote it returns is the only result sent back.
                final WFAssignmentRemote assignment = cds.addWorkflowAssignment(value1, value2, value3, value4, value5, value6, doubleValue, intValue, booleanValue, value7, value8, value9, value10, value11, value12);
                try {
                    // writeObject sends whatever the method returned, including null, so the
                    // caller must handle a null assignment itself.
                    remoteCall.getResultStream(true).writeObject(assignment);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Four Strings for addWorkflowNotification, read in declaration order into value1 to
            // value4; each may be null.
            case 4: {
                final String value1;
                final String value2;
                final String value3;
                final String value4;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    value1 = (String)in.readObject();
                    value2 = (String)in.readObject();
                    value3 = (String)in.readObject();
                    value4 = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The WFNotificationRemote result is kept in a local so the call finishes before
                // the result stream is requested.
                final WFNotificationRemote notification = cds.addWorkflowNotification(value1, value2, value3, value4);
                try {
                    // A failure while serializing the notification is reported as MarshalException
                    // even though the notification was already created by the call above.
                    remoteCall.getResultStream(true).writeObject(notification);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Single-argument case: the stream is read inline without a local ObjectInput, and the
            // one String goes to applyWorkflowAction.
            case 5: {
                final String actionId;
                try {
                    // getInputStream and readObject are chained, so an IOException from either the
                    // fetch or the read lands in the same catch.
                    actionId = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Java resolves the String overload here; case 6 holds the WFActionRemote overload
                // of the same name.
                final WFActionSetRemote actionSet = cds.applyWorkflowAction(actionId);
                try {
                    // The WFActionSetRemote result, possibly null, is the entire reply.
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Same method name as case 5, but the argument arrives as a WFActionRemote object; the
            // returned action set is written back the same way.
            case 6: {
                final WFActionRemote action;
                try {
                    // A non-WFActionRemote object fails this cast with ClassCastException, which
                    // escapes both catches after the stream is released.
                    action = (WFActionRemote)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Whatever exception applyWorkflowAction throws leaves dispatch directly, and no
                // result stream is requested.
                final WFActionSetRemote actionSet = cds.applyWorkflowAction(action);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // canChangeMaxStatus returns nothing, so the only way it can report a refusal to the
            // caller is by throwing, which propagates out of dispatch.
            case 7: {
                final String status;
                try {
                    status = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Success is just this call returning; the status String is passed on as read,
                // null included.
                cds.canChangeMaxStatus(status);
                try {
                    // An empty normal reply is the whole success signal for this check.
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Mirror of case 7 for canChangeStatus: one String in, nothing written back, refusal
            // only by exception.
            case 8: {
                final String status;
                try {
                    status = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The status String reaches canChangeStatus unchanged, including a null value.
                cds.canChangeStatus(status);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // cancelWorkflowAssignment with a String first argument and a String memo, read in
            // that order.
            case 9: {
                final String assignmentId;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignmentId = (String)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Called only after both Strings are read and the stream released, so a half-read
                // request never reaches the method.
                cds.cancelWorkflowAssignment(assignmentId, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Overload of case 9 taking the assignment as a WFAssignmentRemote object rather than
            // a String.
            case 10: {
                final WFAssignmentRemote assignment;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    // A mismatched class fails this cast; a null assignment passes the cast and
                    // reaches the method as null.
                    assignment = (WFAssignmentRemote)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Java selects the WFAssignmentRemote overload from the local's declared type.
                cds.cancelWorkflowAssignment(assignment, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Three arguments: String, Date, String. The Date is a serialized object, so a null
            // date comes through as null rather than failing.
            case 11: {
                final String status;
                final Date date;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    status = (String)in.readObject();
                    // A Date subclass instance also satisfies this cast, since the check is only
                    // that the object is a Date.
                    date = (Date)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The three values pass in read order: status, date, memo.
                cds.changeMaxStatus(status, date, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Same as case 11 plus a trailing long accessModifier, read with readLong after the
            // last object.
            case 12: {
                final String status;
                final Date date;
                final String memo;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    status = (String)in.readObject();
                    date = (Date)in.readObject();
                    memo = (String)in.readObject();
                    // The long follows the memo String on the wire, so it can only be read once
                    // memo has been consumed; reading it earlier would take bytes belonging to the
                    // String.
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The extra long selects the four-parameter changeMaxStatus overload.
                cds.changeMaxStatus(status, date, memo, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // changeStatus with String, Date and String, laid out exactly like case 11.
            case 13: {
                final String status;
                final Date date;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    status = (String)in.readObject();
                    date = (Date)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The values go to changeStatus in read order; any exception it throws ends
                // dispatch with no reply written here.
                cds.changeStatus(status, date, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The changeStatus overload with a trailing long, laid out like case 12.
            case 14: {
                final String status;
                final Date date;
                final String memo;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    status = (String)in.readObject();
                    date = (Date)in.readObject();
                    memo = (String)in.readObject();
                    // Read last because it was written last; a primitive long needs no cast and
                    // cannot be null.
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The fourth argument picks the long overload of changeStatus.
                cds.changeStatus(status, date, memo, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // checkForOpenStatus takes no parameters; the stream is released unread and an empty
            // reply is sent.
            case 15: {
                remoteCall.releaseInputStream();
                // Void and parameterless, so the caller can learn an outcome only from whether
                // this throws.
                cds.checkForOpenStatus();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // checkMethodAccess receives one String and returns nothing, so success is an empty
            // normal reply.
            case 16: {
                final String methodName;
                try {
                    methodName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The methodName String is passed through unchanged, null included.
                cds.checkMethodAccess(methodName);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Cases 17 to 24 are eight completeWorkflowAssignment overloads: the first argument is
            // a String or a WFAssignmentRemote, the second a String or a WFActionRemote, and an
            // optional Date comes last; each returns a WFActionSetRemote.
            case 17: {
                final String assignmentId;
                final String actionId;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignmentId = (String)in.readObject();
                    actionId = (String)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Three Strings in read order: assignmentId, actionId, memo.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignmentId, actionId, memo);
                try {
                    // The action set goes back as one object; a null result is sent as null.
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The three-String form of case 17 with a Date read last.
            case 18: {
                final String assignmentId;
                final String actionId;
                final String memo;
                final Date date;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignmentId = (String)in.readObject();
                    actionId = (String)in.readObject();
                    memo = (String)in.readObject();
                    // Read as an object after memo; a null Date passes through the cast.
                    date = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The trailing Date selects the four-parameter overload.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignmentId, actionId, memo, date);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // assignmentId as a String, then a WFActionRemote object, then memo.
            case 19: {
                final String assignmentId;
                final WFActionRemote action;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignmentId = (String)in.readObject();
                    // The middle argument must be a WFActionRemote; any other class fails the cast
                    // outside both catches.
                    action = (WFActionRemote)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignmentId, action, memo);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The form of case 19 with a Date read last.
            case 20: {
                final String assignmentId;
                final WFActionRemote action;
                final String memo;
                final Date date;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignmentId = (String)in.readObject();
                    action = (WFActionRemote)in.readObject();
                    memo = (String)in.readObject();
                    date = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // All four arguments are passed in the order read; the resulting action set is
                // sent back.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignmentId, action, memo, date);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // A WFAssignmentRemote object first, then actionId and memo as Strings.
            case 21: {
                final WFAssignmentRemote assignment;
                final String actionId;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignment = (WFAssignmentRemote)in.readObject();
                    actionId = (String)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Java selects the overload whose first parameter is WFAssignmentRemote and second
                // is String.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignment, actionId, memo);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The form of case 21 with a trailing Date.
            case 22: {
                final WFAssignmentRemote assignment;
                final String actionId;
                final String memo;
                final Date date;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignment = (WFAssignmentRemote)in.readObject();
                    actionId = (String)in.readObject();
                    memo = (String)in.readObject();
                    date = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Passes assignment, actionId, memo and date in read order.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignment, actionId, memo, date);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Both the assignment and the action arrive as objects, followed by memo.
            case 23: {
                final WFAssignmentRemote assignment;
                final WFActionRemote action;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignment = (WFAssignmentRemote)in.readObject();
                    action = (WFActionRemote)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The object-object-String overload is chosen from the locals' declared types.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignment, action, memo);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The fullest overload: WFAssignmentRemote, WFActionRemote, String and Date.
            case 24: {
                final WFAssignmentRemote assignment;
                final WFActionRemote action;
                final String memo;
                final Date date;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    assignment = (WFAssignmentRemote)in.readObject();
                    action = (WFActionRemote)in.readObject();
                    memo = (String)in.readObject();
                    date = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The last completeWorkflowAssignment variant; its result is written like the
                // other seven.
                final WFActionSetRemote actionSet = cds.completeWorkflowAssignment(assignment, action, memo, date);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    // By now the assignment has already been completed by the call above, so this
                    // error reaches the caller after the fact.
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // copy() with no arguments; the stream is released unread.
            case 25: {
                remoteCall.releaseInputStream();
                // The MboRemote returned by copy is sent back as an object.
                final MboRemote copy = cds.copy();
                try {
                    // Whatever object copy returns, null included, is what the caller receives.
                    remoteCall.getResultStream(true).writeObject(copy);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // copy with a target MboSetRemote read from the stream.
            case 26: {
                final MboSetRemote targetSet;
                try {
                    // The argument must deserialize to an MboSetRemote; any other class fails the
                    // cast.
                    targetSet = (MboSetRemote)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The MboSetRemote overload of copy, distinct from the parameterless one in case
                // 25.
                final MboRemote copy = cds.copy(targetSet);
                try {
                    remoteCall.getResultStream(true).writeObject(copy);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // copyAcrossSite with an MboSetRemote followed by a siteId String.
            case 27: {
                final MboSetRemote targetSet;
                final String siteId;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    targetSet = (MboSetRemote)in.readObject();
                    siteId = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Both arguments pass in read order, and the returned MboRemote is written back.
                final MboRemote copyAcrossSite = cds.copyAcrossSite(targetSet, siteId);
                try {
                    remoteCall.getResultStream(true).writeObject(copyAcrossSite);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // copyValue for a single attribute pair: an MboRemote source, two attribute name
            // Strings, then a long accessModifier.
            case 28: {
                final MboRemote sourceMbo;
                final String sourceAttribute;
                final String targetAttribute;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    sourceMbo = (MboRemote)in.readObject();
                    sourceAttribute = (String)in.readObject();
                    targetAttribute = (String)in.readObject();
                    // The long follows three objects on the wire, so it is read last with
                    // readLong.
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The single-name overload of copyValue; case 29 handles arrays.
                cds.copyValue(sourceMbo, sourceAttribute, targetAttribute, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // copyValue with String arrays in place of single names, plus the same trailing long.
            case 29: {
                final MboRemote sourceMbo;
                final String[] sourceAttributes;
                final String[] targetAttributes;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    sourceMbo = (MboRemote)in.readObject();
                    // Each array is read as one object; a null array passes the cast, and the two
                    // arrays' lengths are not compared here.
                    sourceAttributes = (String[])in.readObject();
                    targetAttributes = (String[])in.readObject();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The array overload of copyValue, chosen from the String[] parameter types.
                cds.copyValue(sourceMbo, sourceAttributes, targetAttributes, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // delete() with no arguments; nothing is read and no value is returned.
            case 30: {
                remoteCall.releaseInputStream();
                // Any exception from delete propagates, and the normal reply below is then never
                // prepared.
                cds.delete();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // delete with only a long argument, so the stream holds primitive data and no objects.
            case 31: {
                final long accessModifier;
                try {
                    // Reads exactly eight bytes; a shorter stream raises an IOException, which is
                    // wrapped as UnmarshalException.
                    accessModifier = remoteCall.getInputStream().readLong();
                }
                catch (IOException ex) {
                    // Only IOException is caught here: readLong never throws
                    // ClassNotFoundException, and Java rejects a catch for a checked exception the
                    // try cannot throw.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The long overload of delete, distinct from the parameterless one in case 30.
                cds.delete(accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // duplicate() with no arguments; its MboRemote result is returned as an object.
            case 32: {
                remoteCall.releaseInputStream();
                // Called after the stream is released, as in every no-argument case.
                final MboRemote duplicate = cds.duplicate();
                try {
                    remoteCall.getResultStream(true).writeObject(duplicate);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // generateAutoKey() takes and returns nothing.
            case 33: {
                remoteCall.releaseInputStream();
                // The reply below carries no data; an exception from this call propagates instead.
                cds.generateAutoKey();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getBoolean with one attribute name String; the result is a primitive boolean.
            case 34: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The primitive result needs no null handling on the way back.
                final boolean value = cds.getBoolean(attributeName);
                try {
                    // writeBoolean sends the primitive directly, so the caller must read it with
                    // readBoolean rather than readObject.
                    remoteCall.getResultStream(true).writeBoolean(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getByte with one attribute name; its byte result is written as a primitive.
            case 35: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final byte value = cds.getByte(attributeName);
                try {
                    // writeByte sends a single byte with no object wrapper.
                    remoteCall.getResultStream(true).writeByte(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getBytes returns a byte array rather than a single byte.
            case 36: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final byte[] bytes = cds.getBytes(attributeName);
                try {
                    // An array is an object in Java, so unlike getByte in case 35 it goes through
                    // writeObject, and a null array is sent as null.
                    remoteCall.getResultStream(true).writeObject(bytes);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getDatabaseValue returns a plain Object, so the reply can carry any serializable
            // type.
            case 37: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The static type is Object; the caller receives whatever concrete class the
                // method returned.
                final Object databaseValue = cds.getDatabaseValue(attributeName);
                try {
                    // A returned value that cannot be serialized fails here and becomes
                    // MarshalException after the read has already happened.
                    remoteCall.getResultStream(true).writeObject(databaseValue);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getDate with one attribute name; the Date comes back as an object.
            case 38: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final Date date = cds.getDate(attributeName);
                try {
                    // Unlike the numeric getters, a Date result may be null and is sent as such.
                    remoteCall.getResultStream(true).writeObject(date);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getDouble with one attribute name; the result is a primitive double.
            case 39: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final double value = cds.getDouble(attributeName);
                try {
                    // Sent as eight bytes with writeDouble; the caller must use readDouble.
                    remoteCall.getResultStream(true).writeDouble(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getFlags takes no argument; its long result is written with writeLong.
            case 40: {
                remoteCall.releaseInputStream();
                final long flags = cds.getFlags();
                try {
                    // The whole flag set travels as one primitive long.
                    remoteCall.getResultStream(true).writeLong(flags);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getFloat with one attribute name; the result is a primitive float.
            case 41: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final float value = cds.getFloat(attributeName);
                try {
                    // writeFloat sends four bytes; the caller must read them with readFloat.
                    remoteCall.getResultStream(true).writeFloat(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getInt with one attribute name; the result is a primitive int.
            case 42: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final int value = cds.getInt(attributeName);
                try {
                    // writeInt sends four bytes; reading them as a long would misalign the reply.
                    remoteCall.getResultStream(true).writeInt(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getInternalStatus takes no argument and returns a String.
            case 43: {
                remoteCall.releaseInputStream();
                final String internalStatus = cds.getInternalStatus();
                try {
                    // The String travels as an object, so a null status is sent as null.
                    remoteCall.getResultStream(true).writeObject(internalStatus);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getKeyValue takes no argument; the KeyValue result is serialized as an object.
            case 44: {
                remoteCall.releaseInputStream();
                final KeyValue keyValue = cds.getKeyValue();
                try {
                    // Marshalling succeeds only if the returned KeyValue can be serialized;
                    // otherwise MarshalException follows.
                    remoteCall.getResultStream(true).writeObject(keyValue);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getList with one attribute name; an MboSetRemote comes back.
            case 45: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The returned set is written as an object like the other MboSetRemote results.
                final MboSetRemote list = cds.getList(attributeName);
                try {
                    remoteCall.getResultStream(true).writeObject(list);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getLong with one attribute name; the result is a primitive long.
            case 46: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final long value = cds.getLong(attributeName);
                try {
                    // writeLong sends eight bytes; the caller must use readLong.
                    remoteCall.getResultStream(true).writeLong(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getMXTransaction takes no argument and returns an MXTransaction object.
            case 47: {
                remoteCall.releaseInputStream();
                final MXTransaction mxTransaction = cds.getMXTransaction();
                try {
                    // Sent with writeObject, so a null transaction reaches the caller as null.
                    remoteCall.getResultStream(true).writeObject(mxTransaction);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getMboData receives a String array of attribute names.
            case 48: {
                final String[] attributeNames;
                try {
                    // The whole array is one object on the wire; a null array passes the cast.
                    attributeNames = (String[])remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The array goes to getMboData as read, with no check on its length or entries.
                final MboData mboData = cds.getMboData(attributeNames);
                try {
                    remoteCall.getResultStream(true).writeObject(mboData);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getMboInitialValue with one attribute name; the MaxType result is returned as an
            // object.
            case 49: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The static type MaxType is what the caller's stub must expect when it reads the
                // reply.
                final MaxType mboInitialValue = cds.getMboInitialValue(attributeName);
                try {
                    remoteCall.getResultStream(true).writeObject(mboInitialValue);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getMboSet with one name String; an MboSetRemote comes back.
            case 50: {
                final String relationshipName;
                try {
                    relationshipName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The relationshipName String passes through unchanged, null included.
                final MboSetRemote mboSet = cds.getMboSet(relationshipName);
                try {
                    remoteCall.getResultStream(true).writeObject(mboSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The single-name getMboValueData overload; it returns one MboValueData.
            case 51: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Java picks the String overload here; case 52 holds the String[] form.
                final MboValueData mboValueData = cds.getMboValueData(attributeName);
                try {
                    remoteCall.getResultStream(true).writeObject(mboValueData);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The array overload of getMboValueData; it returns an array of MboValueData.
            case 52: {
                final String[] attributeNames;
                try {
                    attributeNames = (String[])remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final MboValueData[] mboValueData = cds.getMboValueData(attributeNames);
                try {
                    // The result array is written as one object; operations lists its return type
                    // with the array brackets after the parameter list.
                    remoteCall.getResultStream(true).writeObject(mboValueData);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getName takes no argument; the String result is written as an object, so null is
            // possible.
            case 53: {
                remoteCall.releaseInputStream();
                final String name = cds.getName();
                try {
                    remoteCall.getResultStream(true).writeObject(name);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getOwner takes no argument; the owning MboRemote, or null, is written back.
            case 54: {
                remoteCall.releaseInputStream();
                final MboRemote owner = cds.getOwner();
                try {
                    remoteCall.getResultStream(true).writeObject(owner);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getPropagateKeyFlag takes no argument and returns a primitive boolean.
            case 55: {
                remoteCall.releaseInputStream();
                final boolean propagateKeyFlag = cds.getPropagateKeyFlag();
                try {
                    // writeBoolean pairs with setPropagateKeyFlag in case 94, which reads the same
                    // primitive.
                    remoteCall.getResultStream(true).writeBoolean(propagateKeyFlag);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getStatusList takes no argument; an MboSetRemote is returned.
            case 56: {
                remoteCall.releaseInputStream();
                final MboSetRemote statusList = cds.getStatusList();
                try {
                    remoteCall.getResultStream(true).writeObject(statusList);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getString with one attribute name; a String result comes back.
            case 57: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final String value = cds.getString(attributeName);
                try {
                    // Written with writeObject, unlike the primitive getters, so a null String
                    // survives the trip.
                    remoteCall.getResultStream(true).writeObject(value);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getThisMboSet takes no argument; its MboSetRemote is written back.
            case 58: {
                remoteCall.releaseInputStream();
                final MboSetRemote thisMboSet = cds.getThisMboSet();
                try {
                    remoteCall.getResultStream(true).writeObject(thisMboSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getUserInfo takes no argument; the UserInfo object is serialized into the reply.
            case 59: {
                remoteCall.releaseInputStream();
                final UserInfo userInfo = cds.getUserInfo();
                try {
                    remoteCall.getResultStream(true).writeObject(userInfo);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getUserName takes no argument and returns a String, possibly null.
            case 60: {
                remoteCall.releaseInputStream();
                final String userName = cds.getUserName();
                try {
                    remoteCall.getResultStream(true).writeObject(userName);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWFDiagramInfo with one processName String; a WFViewInfo object comes back.
            case 61: {
                final String processName;
                try {
                    processName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The String passes through unchanged; the WFViewInfo result must be serializable
                // for the reply to succeed.
                final WFViewInfo wfDiagramInfo = cds.getWFDiagramInfo(processName);
                try {
                    remoteCall.getResultStream(true).writeObject(wfDiagramInfo);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWFDiagramURL takes no argument and returns a String.
            case 62: {
                remoteCall.releaseInputStream();
                final String wfDiagramURL = cds.getWFDiagramURL();
                try {
                    remoteCall.getResultStream(true).writeObject(wfDiagramURL);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWorkflowActions takes no argument; a WFActionSetRemote is written back.
            case 63: {
                remoteCall.releaseInputStream();
                final WFActionSetRemote workflowActions = cds.getWorkflowActions();
                try {
                    remoteCall.getResultStream(true).writeObject(workflowActions);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWorkflowAssignmentDetails takes no argument; a WFAssignmentSetRemote is returned.
            case 64: {
                remoteCall.releaseInputStream();
                final WFAssignmentSetRemote workflowAssignmentDetails = cds.getWorkflowAssignmentDetails();
                try {
                    remoteCall.getResultStream(true).writeObject(workflowAssignmentDetails);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWorkflowAssignments shares the WFAssignmentSetRemote return type with case 64 but
            // is a separate method.
            case 65: {
                remoteCall.releaseInputStream();
                final WFAssignmentSetRemote workflowAssignments = cds.getWorkflowAssignments();
                try {
                    remoteCall.getResultStream(true).writeObject(workflowAssignments);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // getWorkflowHistory takes only a primitive boolean, read with readBoolean.
            case 66: {
                final boolean flag;
                try {
                    flag = remoteCall.getInputStream().readBoolean();
                }
                catch (IOException ex) {
                    // Only IOException can arise from readBoolean, so ClassNotFoundException has
                    // no catch here.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The boolean is passed as read; a WFTransactionSetRemote is returned.
                final WFTransactionSetRemote workflowHistory = cds.getWorkflowHistory(flag);
                try {
                    remoteCall.getResultStream(true).writeObject(workflowHistory);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // hasEnabledProcess takes no argument and returns a primitive boolean.
            case 67: {
                remoteCall.releaseInputStream();
                final boolean hasEnabledProcess = cds.hasEnabledProcess();
                try {
                    // Written as one primitive, so the reply cannot be null.
                    remoteCall.getResultStream(true).writeBoolean(hasEnabledProcess);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // hasHierarchyLink takes no argument; its boolean result is written with writeBoolean.
            case 68: {
                remoteCall.releaseInputStream();
                final boolean hasHierarchyLink = cds.hasHierarchyLink();
                try {
                    remoteCall.getResultStream(true).writeBoolean(hasHierarchyLink);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // initiateWorkflow with one processName String; it returns a WFActionSetRemote.
            case 69: {
                final String processName;
                try {
                    processName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The single-String overload; case 70 adds a Date.
                final WFActionSetRemote actionSet = cds.initiateWorkflow(processName);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // initiateWorkflow with a processName String followed by a Date object.
            case 70: {
                final String processName;
                final Date date;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    processName = (String)in.readObject();
                    date = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Both values pass in read order; the action set is written back.
                final WFActionSetRemote actionSet = cds.initiateWorkflow(processName, date);
                try {
                    remoteCall.getResultStream(true).writeObject(actionSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isAutoKeyed with one attribute name; the boolean result is written as a primitive.
            case 71: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final boolean autoKeyed = cds.isAutoKeyed(attributeName);
                try {
                    remoteCall.getResultStream(true).writeBoolean(autoKeyed);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isFlagSet takes only a long, so this case reads primitive data alone.
            case 72: {
                final long flag;
                try {
                    // Eight bytes are read; a shorter stream raises an IOException, wrapped as
                    // UnmarshalException.
                    flag = remoteCall.getInputStream().readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The long is handed to isFlagSet unchanged; the boolean it returns is the entire
                // reply.
                final boolean flagSet = cds.isFlagSet(flag);
                try {
                    remoteCall.getResultStream(true).writeBoolean(flagSet);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isModified takes no argument and returns a primitive boolean.
            case 73: {
                remoteCall.releaseInputStream();
                final boolean modified = cds.isModified();
                try {
                    remoteCall.getResultStream(true).writeBoolean(modified);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isNull with one attribute name; its boolean result is written back.
            case 74: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final boolean nullValue = cds.isNull(attributeName);
                try {
                    // A primitive false is the reply for a non-null value, never an absent value.
                    remoteCall.getResultStream(true).writeBoolean(nullValue);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isRecordInWorkflow takes no argument; its boolean result is written with
            // writeBoolean.
            case 75: {
                remoteCall.releaseInputStream();
                final boolean recordInWorkflow = cds.isRecordInWorkflow();
                try {
                    remoteCall.getResultStream(true).writeBoolean(recordInWorkflow);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isSelected takes no argument; paired with select and unselect in cases 81 and 125.
            case 76: {
                remoteCall.releaseInputStream();
                final boolean selected = cds.isSelected();
                try {
                    remoteCall.getResultStream(true).writeBoolean(selected);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // isZombie takes no argument and returns a primitive boolean.
            case 77: {
                remoteCall.releaseInputStream();
                final boolean zombie = cds.isZombie();
                try {
                    remoteCall.getResultStream(true).writeBoolean(zombie);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // propagateKeyValue with two Strings, keyName then keyValue, and no return value.
            case 78: {
                final String keyName;
                final String keyValue;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    keyName = (String)in.readObject();
                    keyValue = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // Both Strings pass in read order; reversing the reads would swap name and value
                // with no error.
                cds.propagateKeyValue(keyName, keyValue);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // rollbackToCheckpoint takes and returns nothing; startCheckpoint is case 117.
            case 79: {
                remoteCall.releaseInputStream();
                cds.rollbackToCheckpoint();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // rollbackWorkflowRequest takes and returns nothing; an empty reply signals success.
            case 80: {
                remoteCall.releaseInputStream();
                cds.rollbackWorkflowRequest();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // select() takes no argument and returns nothing.
            case 81: {
                remoteCall.releaseInputStream();
                cds.select();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setCopyDefaults takes no argument and returns nothing.
            case 82: {
                remoteCall.releaseInputStream();
                cds.setCopyDefaults();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setESigFieldModified takes one primitive boolean.
            case 83: {
                final boolean modified;
                try {
                    modified = remoteCall.getInputStream().readBoolean();
                }
                catch (IOException ex) {
                    // Only IOException is possible from readBoolean, so no ClassNotFoundException
                    // catch is needed.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setESigFieldModified(modified);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Cases 84 to 89 are six setFieldFlag overloads; this one reads a String name, a long
            // flag and a boolean state.
            case 84: {
                final String attributeName;
                final long flag;
                final boolean state;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    // The String is read first as an object, then the long and the boolean as
                    // primitives, matching the declared order.
                    flag = in.readLong();
                    state = in.readBoolean();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeName, flag, state);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // As case 84, with an MXException object read last.
            case 85: {
                final String attributeName;
                final long flag;
                final boolean state;
                final MXException mxException;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    flag = in.readLong();
                    state = in.readBoolean();
                    // The MXException is deserialized like any object; a null passes the cast and
                    // reaches the method as null.
                    mxException = (MXException)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeName, flag, state, mxException);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The String[] form of setFieldFlag: an array of names, then the long and the boolean.
            case 86: {
                final String[] attributeNames;
                final long flag;
                final boolean state;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    // One object holds the whole name array; its entries are not checked here.
                    attributeNames = (String[])in.readObject();
                    flag = in.readLong();
                    state = in.readBoolean();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeNames, flag, state);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The String[] form of setFieldFlag with a trailing MXException.
            case 87: {
                final String[] attributeNames;
                final long flag;
                final boolean state;
                final MXException mxException;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeNames = (String[])in.readObject();
                    flag = in.readLong();
                    state = in.readBoolean();
                    mxException = (MXException)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeNames, flag, state, mxException);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Here a boolean precedes the long: String[], boolean, long, boolean.
            case 88: {
                final String[] attributeNames;
                final boolean include;
                final long flag;
                final boolean state;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeNames = (String[])in.readObject();
                    // This first boolean is read before the long, matching its position in the
                    // signature.
                    include = in.readBoolean();
                    flag = in.readLong();
                    // The second boolean, read after the long; the two booleans are told apart
                    // only by their position on either side of it.
                    state = in.readBoolean();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeNames, include, flag, state);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The fullest setFieldFlag form: String[], boolean, long, boolean and an MXException,
            // read in that order.
            case 89: {
                final String[] attributeNames;
                final boolean include;
                final long flag;
                final boolean state;
                final MXException mxException;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeNames = (String[])in.readObject();
                    include = in.readBoolean();
                    flag = in.readLong();
                    state = in.readBoolean();
                    mxException = (MXException)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlag(attributeNames, include, flag, state, mxException);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setFieldFlags with one attribute name and a long holding the flags.
            case 90: {
                final String attributeName;
                final long flags;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    flags = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFieldFlags(attributeName, flags);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setFlag with a long flag and a boolean state, both primitives.
            case 91: {
                final long flag;
                final boolean state;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    flag = in.readLong();
                    state = in.readBoolean();
                }
                catch (IOException ex) {
                    // Neither readLong nor readBoolean can throw ClassNotFoundException, so only
                    // IOException is wrapped.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFlag(flag, state);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setFlag with an extra MXException object after the two primitives.
            case 92: {
                final long flag;
                final boolean state;
                final MXException mxException;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    flag = in.readLong();
                    state = in.readBoolean();
                    mxException = (MXException)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    // Needed here because the MXException is read with readObject, unlike case 91.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFlag(flag, state, mxException);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setFlags with one primitive long, the setter counterpart of getFlags in case 40.
            case 93: {
                final long flags;
                try {
                    flags = remoteCall.getInputStream().readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setFlags(flags);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setPropagateKeyFlag with one primitive boolean.
            case 94: {
                final boolean propagateKeyFlag;
                try {
                    propagateKeyFlag = remoteCall.getInputStream().readBoolean();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setPropagateKeyFlag(propagateKeyFlag);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Cases 95 to 114 are the setValue overloads, paired by value type: byte, double,
            // float, int, long, String, Date, short, boolean and byte[]; the second case of each
            // pair also reads a trailing long accessModifier.
            case 95: {
                final String attributeName;
                final byte value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    // readByte takes one byte, matching the byte parameter selected for this case.
                    value = in.readByte();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The byte form of setValue with a long accessModifier read after the value.
            case 96: {
                final String attributeName;
                final byte value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readByte();
                    // Read last, after the one-byte value, so the long's eight bytes start right
                    // after it.
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The double form of setValue: name, then an eight-byte double.
            case 97: {
                final String attributeName;
                final double value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readDouble();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The double form with a trailing long accessModifier.
            case 98: {
                final String attributeName;
                final double value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readDouble();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The float form of setValue: name, then a four-byte float.
            case 99: {
                final String attributeName;
                final float value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readFloat();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The float form with a trailing long accessModifier.
            case 100: {
                final String attributeName;
                final float value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readFloat();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The int form of setValue: name, then a four-byte int.
            case 101: {
                final String attributeName;
                final int value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readInt();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The int form with a trailing long accessModifier.
            case 102: {
                final String attributeName;
                final int value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readInt();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The long form of setValue: name, then one long value.
            case 103: {
                final String attributeName;
                final long value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    // Reads eight bytes; the overload choice below depends on this local being a
                    // long.
                    value = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The long form with a trailing long accessModifier.
            case 104: {
                final String attributeName;
                final long value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readLong();
                    // Both value and accessModifier are longs read back to back; only their order
                    // tells them apart, so swapping these two reads would silently exchange them.
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The String form of setValue: two Strings, the attribute name and then the value.
            case 105: {
                final String attributeName;
                final String value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The String form with a trailing long accessModifier read after both Strings.
            case 106: {
                final String attributeName;
                final String value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = (String)in.readObject();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The Date form of setValue: name, then a Date object, which may be null.
            case 107: {
                final String attributeName;
                final Date value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = (Date)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The Date form with a trailing long accessModifier.
            case 108: {
                final String attributeName;
                final Date value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = (Date)in.readObject();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The short form of setValue: name, then a two-byte short.
            case 109: {
                final String attributeName;
                final short value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    // readShort takes two bytes; a value written as an int would leave two bytes
                    // unread.
                    value = in.readShort();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The short form with a trailing long accessModifier.
            case 110: {
                final String attributeName;
                final short value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readShort();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The boolean form of setValue: name, then a primitive boolean.
            case 111: {
                final String attributeName;
                final boolean value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readBoolean();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The boolean form with a trailing long accessModifier.
            case 112: {
                final String attributeName;
                final boolean value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = in.readBoolean();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The byte[] form of setValue: name, then the array as one object.
            case 113: {
                final String attributeName;
                final byte[] value;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    // Unlike readByte in case 95, the array comes through readObject and may be
                    // null.
                    value = (byte[])in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The byte[] form with a trailing long accessModifier.
            case 114: {
                final String attributeName;
                final byte[] value;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    value = (byte[])in.readObject();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValue(attributeName, value, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setValueNull with one attribute name and no value.
            case 115: {
                final String attributeName;
                try {
                    attributeName = (String)remoteCall.getInputStream().readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValueNull(attributeName);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // setValueNull with the name followed by a long accessModifier.
            case 116: {
                final String attributeName;
                final long accessModifier;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    attributeName = (String)in.readObject();
                    accessModifier = in.readLong();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                cds.setValueNull(attributeName, accessModifier);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // startCheckpoint takes and returns nothing; rollbackToCheckpoint is case 79.
            case 117: {
                remoteCall.releaseInputStream();
                cds.startCheckpoint();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // stopWorkflow takes two booleans, then two Strings.
            case 118: {
                final boolean firstFlag;
                final boolean secondFlag;
                final String processName;
                final String memo;
                try {
                    final ObjectInput in = remoteCall.getInputStream();
                    // The primitives come first here, so they must be read before the objects;
                    // read the other way round, the first readObject would meet primitive data and
                    // fail.
                    firstFlag = in.readBoolean();
                    secondFlag = in.readBoolean();
                    // Object reads resume only after both booleans are consumed.
                    processName = (String)in.readObject();
                    memo = (String)in.readObject();
                }
                catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // All four values pass in read order: firstFlag, secondFlag, processName, memo.
                cds.stopWorkflow(firstFlag, secondFlag, processName, memo);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // toBeAdded takes no argument and returns a primitive boolean.
            case 119: {
                remoteCall.releaseInputStream();
                final boolean toBeAdded = cds.toBeAdded();
                try {
                    remoteCall.getResultStream(true).writeBoolean(toBeAdded);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // toBeDeleted takes no argument; its boolean is written with writeBoolean.
            case 120: {
                remoteCall.releaseInputStream();
                final boolean toBeDeleted = cds.toBeDeleted();
                try {
                    remoteCall.getResultStream(true).writeBoolean(toBeDeleted);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // toBeSaved takes no argument and returns a primitive boolean.
            case 121: {
                remoteCall.releaseInputStream();
                final boolean toBeSaved = cds.toBeSaved();
                try {
                    remoteCall.getResultStream(true).writeBoolean(toBeSaved);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // toBeUpdated takes no argument; its boolean result is the entire reply.
            case 122: {
                remoteCall.releaseInputStream();
                final boolean toBeUpdated = cds.toBeUpdated();
                try {
                    remoteCall.getResultStream(true).writeBoolean(toBeUpdated);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // toBeValidated takes no argument and returns a primitive boolean.
            case 123: {
                remoteCall.releaseInputStream();
                final boolean toBeValidated = cds.toBeValidated();
                try {
                    remoteCall.getResultStream(true).writeBoolean(toBeValidated);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // undelete takes and returns nothing; delete is cases 30 and 31.
            case 124: {
                remoteCall.releaseInputStream();
                cds.undelete();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // unselect takes and returns nothing; select is case 81.
            case 125: {
                remoteCall.releaseInputStream();
                cds.unselect();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // validate takes and returns nothing, so any problem it finds can reach the caller
            // only as a thrown exception.
            case 126: {
                remoteCall.releaseInputStream();
                cds.validate();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // The highest index, and the highest value the switch accepts; validateAttributes
            // takes no argument.
            case 127: {
                remoteCall.releaseInputStream();
                // The raw Hashtable type is kept as the method returns it; its contents are not
                // inspected here.
                final Hashtable validateAttributes = cds.validateAttributes();
                try {
                    // The whole table is serialized as one object, so any entry that cannot be
                    // serialized makes the reply fail as MarshalException.
                    remoteCall.getResultStream(true).writeObject(validateAttributes);
                    break;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            // Reached only by a non-negative opnum outside 0 to 127 that came with the matching
            // interface hash, since the hash path can only yield 0 to 127; for example opnum 128
            // lands here.
            default: {
                // The target method is never called on this path.
                throw new UnmarshalException("invalid method number");
            }
        }
    }
    
    /**
     * Lists the methods this dispatcher serves, in the same index order the switch uses.
     */
    public Operation[] getOperations() {
        // clone copies the array, so rearranging the returned array leaves the table untouched,
        // while the Operation objects themselves are shared.
        return PlusCDS_Skel.operations.clone();
    }
    
    static {
        // Order is significant: entry N must describe the method that case N invokes and hash
        // branch N selects, so adding a signature anywhere but the end shifts every later index.
        operations = new Operation[] { new Operation("void adHocWorkflowAssignment(java.lang.String, java.lang.String)"), new Operation("void adHocWorkflowAssignment(psdi.workflow.WFAssignmentRemote, java.lang.String)"), new Operation("void add()"), new Operation("psdi.workflow.WFAssignmentRemote addWorkflowAssignment(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, double, int, boolean, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), new Operation("psdi.workflow.WFNotificationRemote addWorkflowNotification(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote applyWorkflowAction(java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote applyWorkflowAction(psdi.workflow.WFActionRemote)"), new Operation("void canChangeMaxStatus(java.lang.String)"), new Operation("void canChangeStatus(java.lang.String)"), new Operation("void cancelWorkflowAssignment(java.lang.String, java.lang.String)"), new Operation("void cancelWorkflowAssignment(psdi.workflow.WFAssignmentRemote, java.lang.String)"), new Operation("void changeMaxStatus(java.lang.String, java.util.Date, java.lang.String)"), new Operation("void changeMaxStatus(java.lang.String, java.util.Date, java.lang.String, long)"), new Operation("void changeStatus(java.lang.String, java.util.Date, java.lang.String)"), new Operation("void changeStatus(java.lang.String, java.util.Date, java.lang.String, long)"), new Operation("void checkForOpenStatus()"), new Operation("void checkMethodAccess(java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(java.lang.String, java.lang.String, java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(java.lang.String, java.lang.String, java.lang.String, java.util.Date)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(java.lang.String, psdi.workflow.WFActionRemote, java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(java.lang.String, psdi.workflow.WFActionRemote, java.lang.String, java.util.Date)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(psdi.workflow.WFAssignmentRemote, java.lang.String, java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(psdi.workflow.WFAssignmentRemote, java.lang.String, java.lang.String, java.util.Date)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(psdi.workflow.WFAssignmentRemote, psdi.workflow.WFActionRemote, java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote completeWorkflowAssignment(psdi.workflow.WFAssignmentRemote, psdi.workflow.WFActionRemote, java.lang.String, java.util.Date)"), new Operation("psdi.mbo.MboRemote copy()"), new Operation("psdi.mbo.MboRemote copy(psdi.mbo.MboSetRemote)"), new Operation("psdi.mbo.MboRemote copyAcrossSite(psdi.mbo.MboSetRemote, java.lang.String)"), new Operation("void copyValue(psdi.mbo.MboRemote, java.lang.String, java.lang.String, long)"), new Operation("void copyValue(psdi.mbo.MboRemote, java.lang.String[], java.lang.String[], long)"), new Operation("void delete()"), new Operation("void delete(long)"), new Operation("psdi.mbo.MboRemote duplicate()"), new Operation("void generateAutoKey()"), new Operation("boolean getBoolean(java.lang.String)"), new Operation("byte getByte(java.lang.String)"), new Operation("byte getBytes(java.lang.String)[]"), new Operation("java.lang.Object getDatabaseValue(java.lang.String)"), new Operation("java.util.Date getDate(java.lang.String)"), new Operation("double getDouble(java.lang.String)"), new Operation("long getFlags()"), new Operation("float getFloat(java.lang.String)"), new Operation("int getInt(java.lang.String)"), new Operation("java.lang.String getInternalStatus()"), new Operation("psdi.mbo.KeyValue getKeyValue()"), new Operation("psdi.mbo.MboSetRemote getList(java.lang.String)"), new Operation("long getLong(java.lang.String)"), new Operation("psdi.txn.MXTransaction getMXTransaction()"), new Operation("psdi.mbo.MboData getMboData(java.lang.String[])"), new Operation("psdi.util.MaxType getMboInitialValue(java.lang.String)"), new Operation("psdi.mbo.MboSetRemote getMboSet(java.lang.String)"), new Operation("psdi.mbo.MboValueData getMboValueData(java.lang.String)"), new Operation("psdi.mbo.MboValueData getMboValueData(java.lang.String[])[]"), new Operation("java.lang.String getName()"), new Operation("psdi.mbo.MboRemote getOwner()"), new Operation("boolean getPropagateKeyFlag()"), new Operation("psdi.mbo.MboSetRemote getStatusList()"), new Operation("java.lang.String getString(java.lang.String)"), new Operation("psdi.mbo.MboSetRemote getThisMboSet()"), new Operation("psdi.security.UserInfo getUserInfo()"), new Operation("java.lang.String getUserName()"), new Operation("psdi.workflow.WFViewInfo getWFDiagramInfo(java.lang.String)"), new Operation("java.lang.String getWFDiagramURL()"), new Operation("psdi.workflow.WFActionSetRemote getWorkflowActions()"), new Operation("psdi.workflow.WFAssignmentSetRemote getWorkflowAssignmentDetails()"), new Operation("psdi.workflow.WFAssignmentSetRemote getWorkflowAssignments()"), new Operation("psdi.workflow.WFTransactionSetRemote getWorkflowHistory(boolean)"), new Operation("boolean hasEnabledProcess()"), new Operation("boolean hasHierarchyLink()"), new Operation("psdi.workflow.WFActionSetRemote initiateWorkflow(java.lang.String)"), new Operation("psdi.workflow.WFActionSetRemote initiateWorkflow(java.lang.String, java.util.Date)"), new Operation("boolean isAutoKeyed(java.lang.String)"), new Operation("boolean isFlagSet(long)"), new Operation("boolean isModified()"), new Operation("boolean isNull(java.lang.String)"), new Operation("boolean isRecordInWorkflow()"), new Operation("boolean isSelected()"), new Operation("boolean isZombie()"), new Operation("void propagateKeyValue(java.lang.String, java.lang.String)"), new Operation("void rollbackToCheckpoint()"), new Operation("void rollbackWorkflowRequest()"), new Operation("void select()"), new Operation("void setCopyDefaults()"), new Operation("void setESigFieldModified(boolean)"), new Operation("void setFieldFlag(java.lang.String, long, boolean)"), new Operation("void setFieldFlag(java.lang.String, long, boolean, psdi.util.MXException)"), new Operation("void setFieldFlag(java.lang.String[], long, boolean)"), new Operation("void setFieldFlag(java.lang.String[], long, boolean, psdi.util.MXException)"), new Operation("void setFieldFlag(java.lang.String[], boolean, long, boolean)"), new Operation("void setFieldFlag(java.lang.String[], boolean, long, boolean, psdi.util.MXException)"), new Operation("void setFieldFlags(java.lang.String, long)"), new Operation("void setFlag(long, boolean)"), new Operation("void setFlag(long, boolean, psdi.util.MXException)"), new Operation("void setFlags(long)"), new Operation("void setPropagateKeyFlag(boolean)"), new Operation("void setValue(java.lang.String, byte)"), new Operation("void setValue(java.lang.String, byte, long)"), new Operation("void setValue(java.lang.String, double)"), new Operation("void setValue(java.lang.String, double, long)"), new Operation("void setValue(java.lang.String, float)"), new Operation("void setValue(java.lang.String, float, long)"), new Operation("void setValue(java.lang.String, int)"), new Operation("void setValue(java.lang.String, int, long)"), new Operation("void setValue(java.lang.String, long)"), new Operation("void setValue(java.lang.String, long, long)"), new Operation("void setValue(java.lang.String, java.lang.String)"), new Operation("void setValue(java.lang.String, java.lang.String, long)"), new Operation("void setValue(java.lang.String, java.util.Date)"), new Operation("void setValue(java.lang.String, java.util.Date, long)"), new Operation("void setValue(java.lang.String, short)"), new Operation("void setValue(java.lang.String, short, long)"), new Operation("void setValue(java.lang.String, boolean)"), new Operation("void setValue(java.lang.String, boolean, long)"), new Operation("void setValue(java.lang.String, byte[])"), new Operation("void setValue(java.lang.String, byte[], long)"), new Operation("void setValueNull(java.lang.String)"), new Operation("void setValueNull(java.lang.String, long)"), new Operation("void startCheckpoint()"), new Operation("void stopWorkflow(boolean, boolean, java.lang.String, java.lang.String)"), new Operation("boolean toBeAdded()"), new Operation("boolean toBeDeleted()"), new Operation("boolean toBeSaved()"), new Operation("boolean toBeUpdated()"), new Operation("boolean toBeValidated()"), new Operation("void undelete()"), new Operation("void unselect()"), new Operation("void validate()"), new Operation("java.util.Hashtable validateAttributes()") };
    }
}
