// Plain stand-in for the host application server's psdi.workflow.WFViewInfo: only the members the add-on calls.
package psdi.workflow;

public class WFViewInfo implements java.io.Serializable
{
}
