/*
 * Section-list entity for member rows: either a header with a count and an expanded flag, or a
 * data row of a given kind.
 */
package app.member;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class MemberSection extends SectionMultiEntity<MemberData> {
    
    public MemberKind kind;
    
    public int count;
    
    public boolean expanded;
    
    public MemberSection(MemberData data, MemberKind kind) {
        super(data);
        this.kind = kind;
    }
    
    public MemberSection(String header, int count, boolean expanded) {
        super(true, header);
        this.count = count;
        this.expanded = expanded;
    }
    
    @Override
    public int getItemType() {
        // Headers have no kind, so they report item type 0; friend rows report 1 and group rows
        // report 2.
        return kind != null ? kind.value : 0;
    }
}
