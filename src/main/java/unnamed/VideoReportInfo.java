package unnamed;

/** Play figures of a video material for the reports (none are kept yet). */
public class VideoReportInfo {
}
