package app.battery;

/**
 * The name GoToFinishActivity and ProcessHelper give an ItemModel; a list of AppItems copies into
 * a List&lt;ItemModel&gt; with new ArrayList&lt;ItemModel&gt;(apps).
 */
public class AppItem extends ItemModel {
}
