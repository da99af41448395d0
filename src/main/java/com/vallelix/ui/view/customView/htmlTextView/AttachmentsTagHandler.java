/*
 * Prepares HTML descriptions for the Aztec HTML parser and renders the tags it rewrote.
 * overrideTags renames ul, ol and li to escaped names, centres figure captions and splits adjacent
 * links. Before each attachment link it inserts an empty tag named by the Base64 of the link text,
 * and tagMapping maps that name to a MIME type taken from attachmentMapping. During parsing,
 * handleTag uses the lists stack and the fullIndex counters to number or bullet list items, and it
 * draws a file icon for each attachment tag. setAttachmentMapping must run before overrideTags,
 * and clear resets only the list state, so tagMapping keeps its entries across renders.
 */
package com.vallelix.ui.view.customView.htmlTextView;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Base64;

import com.vallelix.ui.view.customView.CenteredImageSpan;
import com.vallelix.util.FileUtils;
import com.vallelix.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.vallelix.talpabackstage.R;

import org.wordpress.aztec.plugins.html2visual.IHtmlTagHandler;
import org.xml.sax.Attributes;

class AttachmentsTagHandler implements IHtmlTagHandler {

    // several tags which are not supported by Aztec is escaped as a workaround
    private static final String ORDERED_LIST = "ESCAPED_OL_TAG";
    private static final String UNORDERED_LIST = "ESCAPED_UL_TAG";
    private static final String LIST_ITEM = "ESCAPED_LI_TAG";
    private static final String FIGCAPTION_TAG = "figcaption style=\"text-align:center;\"";


    // regex used to detect the files in description
    private static final String FILE_TAG = "<a(?=[^>]*data-rel=\"attachment\").*</a>";
    /**
     * The lookahead accepts an opening a tag with data-rel="attachment" anywhere among its
     * attributes; the greedy .* runs to the last </a> on the same line, because without DOTALL it
     * does not cross a line break.
     */
    private final Pattern filePattern = Pattern.compile(FILE_TAG, Pattern.CASE_INSENSITIVE);

    // currently open lists
    private final Stack<String> lists = new Stack<>();
    // ordered list indices
    private final ArrayList<Integer> fullIndex = new ArrayList<>();

    /**
     * Generated tag name to MIME type, created lazily; it only gets entries for file names that
     * attachmentMapping knows.
     */
    private Map<String, String> tagMapping;
    /**
     * Caller-supplied map from an attachment's link text (its file name) to its MIME type.
     */
    private Map<String, String> attachmentMapping;
    private final Context context;
    /**
     * Leading margin applied to nested list items, 20dp converted once to pixels.
     */
    private final int listItemIndentPx;

    private static final int LIST_ITEM_INDENT_DP = 20;


    AttachmentsTagHandler(Context ctx) {
        // Keeps the application context for the icon spans, while the pixel conversion uses the
        // passed context.
        context = ctx.getApplicationContext();
        listItemIndentPx = UiUtils.convertDpsToPixels(ctx, LIST_ITEM_INDENT_DP);
    }

    void setAttachmentMapping(Map<String, String> mapping) {
        attachmentMapping = mapping;
    }

    /**
     * Resets list nesting and numbering between renders; tagMapping and attachmentMapping are
     * kept.
     */
    public void clear() {
        lists.clear();
        fullIndex.clear();
    }

    /**
     * Returns null unchanged for null input; the escaped names make the parser hand these tags to
     * canHandleTag and handleTag.
     */
    String overrideTags(String descriptionHtml) {
        if (descriptionHtml != null) {
            //Find all the unordered lists and escape them
            descriptionHtml = descriptionHtml.replace("<ul", "<" + UNORDERED_LIST).replace("</ul>", "</" + UNORDERED_LIST + ">");
            //Find all the ordered lists and escape them
            descriptionHtml = descriptionHtml.replace("<ol", "<" + ORDERED_LIST).replace("</ol>", "</" + ORDERED_LIST + ">");
            //Find all list items and escape them
            descriptionHtml = descriptionHtml.replace("<li", "<" + LIST_ITEM).replace("</li>", "</" + LIST_ITEM + ">");
            // center figure captions
            descriptionHtml = descriptionHtml.replace("<figcaption>", "<" + FIGCAPTION_TAG + ">");
            //Put consecutive links in separate paragraphs
            descriptionHtml = descriptionHtml.replace("</a><a", "</a></p><p><a");

            //Find any files in the description if any
            descriptionHtml = handleAttachments(descriptionHtml);
        }
        return descriptionHtml;
    }

    /**
     * Matching runs on a copy in which paragraph-split links sit on separate lines, so each greedy
     * match ends at its own link's </a>. The edits are applied to the original string.
     */
    private String handleAttachments(String descriptionHtml) {
        String description = descriptionHtml.replace("</a></p><p>", "</a>\n");
        Matcher m = filePattern.matcher(description);

        while (m.find()) {
            String file = m.group();
            int startIndex = file.indexOf(">");
            int endIndex = file.indexOf("<", startIndex);
            // The file name is the link text: everything between the first '>' of the match and
            // the next '<'.
            String filename = file.substring(startIndex + 1, endIndex);
            // The same lowercased string is both the inserted tag name and the tagMapping key.
            String tag = generateTagFromFileName(filename).toLowerCase();
            updateTagMapping(tag, filename, attachmentMapping);
            String lineFeed = checkForMissingLineFeed(file, descriptionHtml);
            if (lineFeed != null) {
                // an invisible tag is inserted before the file link so its icon can be drawn
                String realTag = "<" + tag + "/>";
                // String.replace rewrites every occurrence of this link text in the HTML, not just
                // the matched one.
                descriptionHtml = descriptionHtml.replace(file, lineFeed + realTag + file);
            } else {
                // an invisible tag is inserted before the file link so its icon can be drawn
                String realTag = "<" + tag + "/>";
                descriptionHtml = descriptionHtml.replace(file, realTag + file);
            }
        }
        return descriptionHtml;
    }

    private String generateTagFromFileName(String filename) {
        // URL-safe Base64 so the file name can be used as a tag name
        return Base64.encodeToString(filename.getBytes(), Base64.NO_PADDING + Base64.NO_WRAP + Base64.URL_SAFE);
    }

    private void updateTagMapping(String tag, String filename, Map<String, String> mapping) {
        if (mapping != null) {
            String mimeType = mapping.get(filename);
            if (mimeType != null) {
                if (tagMapping == null) {
                    tagMapping = new HashMap<>();
                }
                tagMapping.put(tag, mimeType);
            }
        }
    }

    /**
     * Returns "<br>" when the link directly follows a character other than '>', so that link
     * starts a new line, e.g. "see <a" becomes "see <br><tag/><a". Returns null when the link is
     * at index 0, is not found (-1), or directly follows a tag.
     */
    private String checkForMissingLineFeed(String file, String descriptionHtml) {
        int startIndex = descriptionHtml.indexOf(file);
        if (startIndex <= 0) {
            return null;
        }
        String previousElement = descriptionHtml.substring(startIndex - 1, startIndex);
        if (!previousElement.equals(">")) {
            return "<br>";
        }
        return null;
    }

    @Override
    public boolean canHandleTag(String tag) {
        // List tags match ignoring case, while attachment tags must equal a tagMapping key
        // exactly.
        if (tag.equalsIgnoreCase(ORDERED_LIST) || tag.equalsIgnoreCase(UNORDERED_LIST) || tag.equalsIgnoreCase(LIST_ITEM)) {
            return true;
        } else if (tagMapping != null && tagMapping.containsKey(tag)) {
            return true;
        }
        return false;
    }

    /**
     * Opening tags push list state or emit a bullet, number or icon; closing tags pop state and
     * may indent the finished item. The return value is simply canHandleTag for the tag.
     */
    @Override
    public boolean handleTag(final boolean opening, final String tag, final Editable output, final Attributes attributes, int currentOutLength) {
        if (opening) {
            if (tag.equalsIgnoreCase(UNORDERED_LIST)) {
                lists.push(tag);
            } else if (tag.equalsIgnoreCase(ORDERED_LIST)) {
                lists.push(tag);
                // Each ordered list adds its own counter starting at 1.
                fullIndex.add(1);
            } else if (tag.equalsIgnoreCase(LIST_ITEM)) {
                // Each list item starts on a fresh line unless the output is empty or already ends
                // with a newline.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }

                if (!lists.isEmpty()) {
                    String parentList = lists.peek();
                    if (parentList.equalsIgnoreCase(ORDERED_LIST)) {
                        // Order list
                        start(output, new ListMark());
                        int lastIndex = fullIndex.size() - 1;
                        // The counter is incremented before printing and buildIndex prints value
                        // minus 1: the first item moves it from 1 to 2 and shows "1. ".
                        fullIndex.set(lastIndex, fullIndex.get(lastIndex) + 1);
                        output.append(buildIndex(fullIndex));
                    } else if (parentList.equalsIgnoreCase(UNORDERED_LIST)) {
                        // Unordered list
                        start(output, new ListMark());
                        CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.html_bullet);
                        span.setIndent(context, 5);
                        output.append("\t\t");
                        // The image span covers only the last of the two appended tab characters.
                        output.setSpan(span, output.length() - 1, output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (tagMapping != null && tagMapping.get(tag) != null) {
                // The icon is chosen from the MIME type recorded for this generated tag.
                FileUtils.FileIcon fileIcon = FileUtils.getIconForMimeType(tagMapping.get(tag));
                CenteredImageSpan span = new CenteredImageSpan(context, fileIcon.getSmallIconResId());
                span.setIndent(context, 5);
                output.append("\t\t");
                output.setSpan(span, output.length() - 1, output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (tag.equalsIgnoreCase(UNORDERED_LIST)) {
                // Assumes balanced tags: a closing list tag with no open list makes pop throw
                // EmptyStackException.
                lists.pop();
            } else if (tag.equalsIgnoreCase(ORDERED_LIST)) {
                lists.pop();
                // Drops the counter of the list that just closed, so the outer list keeps
                // numbering from where it was.
                fullIndex.remove(fullIndex.size() - 1);
            } else if (tag.equalsIgnoreCase(LIST_ITEM)) {
                if (!lists.isEmpty()) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }
                    // Only items nested at least two lists deep get the leading margin; top-level
                    // items are not indented.
                    if (lists.size() > 1) {
                        end(output, ListMark.class, false, new LeadingMarginSpan.Standard(listItemIndentPx));
                    }
                }
            } else if (attachmentMapping.get(tag) != null) {
                output.append("\t\t");
            }
        }

        return canHandleTag(tag);
    }

    /**
     * Joins every open level's counter, each minus 1, e.g. [3, 2] for the first item of a list
     * nested under the second outer item gives "2.1. ".
     */
    private String buildIndex(List<Integer> ordered) {
        StringBuilder index = new StringBuilder();
        for (Integer i : ordered) {
            index.append(i - 1).append(".");
        }
        return index.append(" ").toString();
    }

    private void start(Editable text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    /**
     * Replaces the last mark of the given kind with the replacement spans, stretching from the
     * mark to the current end of text; if nothing was appended since the mark, the mark is removed
     * and no span is added.
     */
    private void end(Editable text, Class kind, boolean paragraphStyle, Object... replaces) {
        Object obj = getLast(text, kind);
        int where = text.getSpanStart(obj);
        int len = text.length();
        text.removeSpan(obj);

        if (where != len) {
            if (paragraphStyle) {
                text.append("\n");
                len = len + 1;
            }

            for (Object replace : replaces) {
                text.setSpan(replace, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Walks the array from the back and returns the first span whose flags equal SPAN_MARK_MARK,
     * i.e. one placed by start. Returns null when there are none.
     */
    private static Object getLast(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        }
    }

    /**
     * Empty marker type whose only role is to let getSpans find spans placed by start.
     */
    private static class ListMark {
        public ListMark() {
        }
    }
}
