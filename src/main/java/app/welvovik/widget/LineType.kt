/*
 * Names two chart styles: a line graph and a bar chart.
 */
package app.welvovik.widget

enum class LineType {
    LINE_GRAPH,
    BAR_CHART
}
