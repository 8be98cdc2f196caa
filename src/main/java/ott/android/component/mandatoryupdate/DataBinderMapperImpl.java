package ott.android.component.mandatoryupdate;

import app.databinding3.EmptyDataBinderMapper;

/** The data-binding mapper of this module, which holds no layouts of its own in this program. */
public class DataBinderMapperImpl extends EmptyDataBinderMapper {
}
