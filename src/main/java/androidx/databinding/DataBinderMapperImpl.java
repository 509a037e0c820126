package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name (the data binding compiler
 * generates it per app): the app module's mapper and the module mappers of the tree.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.chat.app.DataBinderMapperImpl());
        addMapper("com.base.account");
        addMapper("com.base.session");
        addMapper("com.base.social");
        addMapper("com.base.verification");
        addMapper("com.oblaria.common");
    }
}
