package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name (the data binding compiler
 * generates it per app): the app module's mapper and the module mappers of the tree.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.chat.app.DataBinderMapperImpl());
        addMapper("com.base.account.DataBinderMapperImpl");
        addMapper("com.base.session.DataBinderMapperImpl");
        addMapper("com.base.social.DataBinderMapperImpl");
        addMapper("com.base.verification.DataBinderMapperImpl");
        addMapper("com.oblaria.common.DataBinderMapperImpl");
    }
}
