package app.battery;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashSet;
import java.util.List;

/**
 * 데이터베이스 필드 처리를 위한 헬퍼 클래스입니다.
 * 필드의 타입, 어노테이션, getter/setter 메서드 등을 처리합니다.
 */
public class DbFieldHelper {

    /**
     * 지원되는 간단한 타입들의 이름을 저장하는 Set입니다.
     * int, long, String 등 기본 타입들을 포함합니다.
     */
    public static final HashSet<String> SIMPLE_TYPE_NAMES = new HashSet<>(14);
    
    static {
        // 기본 숫자 타입들 추가
        SIMPLE_TYPE_NAMES.add(int.class.getName());
        SIMPLE_TYPE_NAMES.add(long.class.getName());
        SIMPLE_TYPE_NAMES.add(short.class.getName());
        SIMPLE_TYPE_NAMES.add(byte.class.getName());
        SIMPLE_TYPE_NAMES.add(float.class.getName());
        SIMPLE_TYPE_NAMES.add(double.class.getName());
        
        // 래퍼 클래스 타입들 추가
        SIMPLE_TYPE_NAMES.add(Integer.class.getName());
        SIMPLE_TYPE_NAMES.add(Long.class.getName());
        SIMPLE_TYPE_NAMES.add(Short.class.getName());
        SIMPLE_TYPE_NAMES.add(Byte.class.getName());
        SIMPLE_TYPE_NAMES.add(Float.class.getName());
        SIMPLE_TYPE_NAMES.add(Double.class.getName());
        
        // 문자열과 바이트 배열 타입 추가
        SIMPLE_TYPE_NAMES.add(String.class.getName());
        // Names are matched by runtime class name. boolean, Boolean and char are not in the set,
        // so they never count as simple.
        SIMPLE_TYPE_NAMES.add(byte[].class.getName());
    }

    /**
     * 주어진 타입이 데이터베이스가 지원하는 간단한 타입인지 확인합니다.
     * 
     * @param type 확인할 타입
     * @return 간단한 타입이면 true, 아니면 false
     */
    public static boolean isSimpleType(Class<?> type) {
        // Matching is by exact class name, so subclasses and other array types never count as
        // simple.
        return SIMPLE_TYPE_NAMES.contains(type.getName());
    }

    /**
     * 지정된 필드에 대한 getter 메서드를 찾습니다.
     * 상위 클래스까지 재귀적으로 검색합니다.
     * 
     * @param type 필드가 속한 클래스
     * @param field 찾을 필드
     * @return 찾은 getter 메서드, 없으면 null
     */
    public static Method findGetter(Class<?> type, Field field) {
        Method method = null;
        String fieldName = field.getName();

        // boolean 타입의 특별한 처리 (isXxx 형태)
        if (field.getType() == boolean.class) {
            // Only a primitive boolean field tries the is-form first. For example, "active" tries
            // isActive() and then getActive(). A Boolean field goes straight to getXxx.
            method = findIsGetter(type, fieldName);
        }
        
        // getXxx 형태의 getter 메서드 검색
        if (method == null) {
            String methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            
            try {
                // getDeclaredMethod sees only methods declared on this class, including non-public
                // ones. That is why the search climbs through superclasses below.
                method = type.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                // Every miss is logged, so a getter found further up still leaves one log line for
                // each class that lacked it.
                ErrorLogger.log(methodName + " not exist");
            }
        }
        
        // 상위 클래스에서 재귀적으로 검색
        if (method == null && !Object.class.equals(type.getSuperclass())) {
            method = findGetter(type.getSuperclass(), field);
        }

        return method;
    }

    /**
     * 지정된 필드에 대한 setter 메서드를 찾습니다.
     * 상위 클래스까지 재귀적으로 검색합니다.
     * 
     * @param type 필드가 속한 클래스
     * @param field 찾을 필드
     * @return 찾은 setter 메서드, 없으면 null
     */
    public static Method findSetter(Class<?> type, Field field) {
        Method method = null;
        String fieldName = field.getName();

        // boolean 타입의 특별한 처리 (isXxx 형태)
        if (field.getType() == boolean.class) {
            method = findIsSetter(type, field);
        }
        
        // setXxx 형태의 setter 메서드 검색
        if (method == null) {
            String methodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            
            try {
                // The setter's single parameter must be exactly the field's type. A setter taking
                // a boxed or wider type is not found.
                method = type.getDeclaredMethod(methodName, field.getType());
            } catch (NoSuchMethodException e) {
                ErrorLogger.log(methodName + " not exist");
            }
        }
        
        // 상위 클래스에서 재귀적으로 검색
        if (method == null && !Object.class.equals(type.getSuperclass())) {
            method = findSetter(type.getSuperclass(), field);
        }

        return method;
    }

    /**
     * 외래키 필드의 외래참조 컬럼명을 반환합니다.
     * 
     * @param field 외래키 필드
     * @return 외래참조 컬럼명, 어노테이션이 없으면 필드명
     */
    public static String getForeignName(Field field) {
        ForeignKey foreignKey = field.getAnnotation(ForeignKey.class);
        
        if (foreignKey != null) {
            // foreign() is returned as is, without the empty check that getColumnName applies.
            return foreignKey.foreign();
        }
        
        return field.getName();
    }

    /**
     * 필드가 일시적 필드인지 확인합니다 (데이터베이스에서 제외할 필드).
     * 
     * @param field 확인할 필드
     * @return 일시적 필드이면 true, 아니면 false
     */
    public static boolean isTransient(Field field) {
        Transient transientAnnotation = field.getAnnotation(Transient.class);
        return transientAnnotation != null;
    }

    /**
     * 필드가 기본키 필드인지 확인합니다.
     * 
     * @param field 확인할 필드
     * @return 기본키 필드이면 true, 아니면 false
     */
    public static boolean isPrimaryKey(Field field) {
        ColumnMapping columnMapping = field.getAnnotation(ColumnMapping.class);
        // Any ColumnMapping annotation marks the field as a primary key.
        return columnMapping != null;
    }

    /**
     * 필드의 어노테이션 값을 반환합니다.
     * 
     * @param field 어노테이션을 읽을 필드
     * @return 어노테이션 값, 없으면 null
     */
    public static String getAnnotationValue(Field field) {
        ColumnName columnName = field.getAnnotation(ColumnName.class);
        
        if (columnName != null) {
            return columnName.value();
        }
        
        return null;
    }

    /**
     * 필드가 인덱스 필드인지 확인합니다.
     * 
     * @param field 확인할 필드
     * @return 인덱스 필드이면 true, 아니면 false
     */
    public static boolean isIndexed(Field field) {
        Indexed indexed = field.getAnnotation(Indexed.class);
        return indexed != null;
    }

    /**
     * 컬렉션 정보에서 요소 타입을 추출합니다.
     * 
     * @param collectionInfo 컬렉션 정보
     * @return 컬렉션의 요소 타입
     */
    public static Class<?> getElementType(CollectionInfo collectionInfo) {
        Class<?> type = collectionInfo.getField().getType();
        
        // ForeignCollection이나 List 타입인 경우 제네릭 타입에서 요소 타입 추출
        if (type.equals(ForeignCollection.class) || type.equals(List.class)) {
            // The field must be declared with a type argument that is a plain class; for example,
            // List<Item> gives Item. A raw type or a wildcard argument makes a cast fail with
            // ClassCastException.
            type = (Class<?>) ((ParameterizedType) collectionInfo.getField().getGenericType())
                .getActualTypeArguments()[0];
        }
        
        return type;
    }

    /**
     * 관계 정보에서 요소 타입을 추출합니다.
     * 
     * @param relationInfo 관계 정보
     * @return 관계의 요소 타입
     */
    public static Class<?> getElementType(RelationInfo relationInfo) {
        Class<?> type = relationInfo.getField().getType();
        
        // KeyQuery나 List 타입인 경우 제네릭 타입에서 요소 타입 추출
        if (type.equals(KeyQuery.class) || type.equals(List.class)) {
            // The same casts apply here: a raw KeyQuery or List, or a non-class type argument,
            // throws ClassCastException.
            type = (Class<?>) ((ParameterizedType) relationInfo.getField().getGenericType())
                .getActualTypeArguments()[0];
        }
        
        return type;
    }

    /**
     * 필드의 기본값을 반환합니다.
     * 
     * @param field 기본값을 읽을 필드
     * @return 기본값, 없으면 null
     */
    public static String getDefaultValue(Field field) {
        DbColumn dbColumn = field.getAnnotation(DbColumn.class);
        
        // An empty defaultValue counts as no default, so null is returned.
        if (dbColumn != null && !TextUtils.isEmpty(dbColumn.defaultValue())) {
            return dbColumn.defaultValue();
        }
        
        return null;
    }

    /**
     * 필드의 컬럼명을 결정합니다.
     * 우선순위: DbColumn.column > ColumnName2.column > ForeignKey.column > 필드명
     */
    public static String getColumnName(Field field) {
        // 1순위: DbColumn 어노테이션
        DbColumn dbColumn = field.getAnnotation(DbColumn.class);
        // Each level is skipped when its column is empty. For example, DbColumn(column = "")
        // together with ForeignKey(column = "owner_id") yields "owner_id".
        if (dbColumn != null && !TextUtils.isEmpty(dbColumn.column())) {
            return dbColumn.column();
        }
        
        // 2순위: ColumnName2 어노테이션
        ColumnName2 columnName2 = field.getAnnotation(ColumnName2.class);
        if (columnName2 != null && !TextUtils.isEmpty(columnName2.column())) {
            return columnName2.column();
        }
        
        // 3순위: ForeignKey 어노테이션
        ForeignKey foreignKey = field.getAnnotation(ForeignKey.class);
        if (foreignKey != null && !TextUtils.isEmpty(foreignKey.column())) {
            return foreignKey.column();
        }
        
        // 4순위: ColumnMapping 어노테이션 (기본키)
        ColumnMapping columnMapping = field.getAnnotation(ColumnMapping.class);
        if (columnMapping != null) {
            // A primary key gets the plain field name, the same as a field with no column
            // annotations.
            return field.getName();
        }
        
        // 5순위: 필드명 사용
        return field.getName();
    }

    /**
     * 필드 값을 데이터베이스 저장 형식으로 변환합니다.
     * 
     * @param fieldValue 변환할 필드 값
     * @return 변환된 값
     */
    public static Object convertForStorage(Object fieldValue) {
        // null 값은 그대로 반환
        if (fieldValue == null) {
            return fieldValue;
        }
        
        // The runtime class is checked, so a boxed int arrives as Integer and passes as simple.
        Class<?> valueType = fieldValue.getClass();
        
        // 간단한 타입은 변환 없이 반환
        if (isSimpleType(valueType)) {
            return fieldValue;
        }
        
        // 복잡한 타입은 ColumnConverter를 사용하여 변환
        ColumnConverter converter = ColumnConverterFactory.getConverter(valueType);
        if (converter != null) {
            return converter.fieldValue2ColumnValue(fieldValue);
        }
        
        // With no registered converter, the value is passed through unchanged.
        return fieldValue;
    }

    public static boolean isForeign(final Field field) {
        final ForeignKey foreignKey = field.getAnnotation(ForeignKey.class);
        return foreignKey != null;
    }

    /**
     * 문자열이 "is"로 시작하는지 확인합니다.
     * 
     * @param str 확인할 문자열
     * @return "is"로 시작하면 true, 아니면 false
     */
    public static boolean hasIsPrefix(String str) {
        // The match is case-sensitive and purely textual: any name beginning with "is" matches,
        // including one like "island".
        return str != null && str.startsWith("is");
    }

    /**
     * boolean 타입 필드의 isXxx 형태 getter 메서드를 찾습니다.
     * 
     * @param type 필드가 속한 클래스
     * @param fieldName 필드명
     * @return 찾은 getter 메서드, 없으면 null
     */
    public static Method findIsGetter(Class<?> type, String fieldName) {
        String methodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        
        // 이미 is로 시작하면 그대로 사용
        if (hasIsPrefix(fieldName)) {
            // A field name already starting with "is" is used unchanged as the method name. For
            // example, "isActive" looks up isActive().
            methodName = fieldName;
        }
        
        try {
            return type.getDeclaredMethod(methodName);
        } catch (NoSuchMethodException e) {
            ErrorLogger.log(methodName + " not exist");
            return null;
        }
    }

    /**
     * boolean 타입 필드의 isXxx 형태 setter 메서드를 찾습니다.
     * 
     * @param type 필드가 속한 클래스
     * @param field 필드
     * @return 찾은 setter 메서드, 없으면 null
     */
    public static Method findIsSetter(Class<?> type, Field field) {
        String fieldName = field.getName();
        String methodName;
        
        // For a name starting with "is", those two letters are dropped, so "isActive" becomes
        // setActive. A field named just "is" makes substring(2, 3) throw
        // StringIndexOutOfBoundsException.
        if (hasIsPrefix(field.getName())) {
            // is로 시작하는 경우 (예: isActive -> setActive)
            methodName = "set" + fieldName.substring(2, 3).toUpperCase() + fieldName.substring(3);
        } else {
            // is로 시작하지 않는 경우 (예: active -> setActive)
            methodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        }
        
        try {
            // Only the given class is searched. findSetter performs the climb through
            // superclasses.
            return type.getDeclaredMethod(methodName, field.getType());
        } catch (NoSuchMethodException e) {
            ErrorLogger.log(methodName + " not exist");
            return null;
        }
    }

    /**
     * 필드가 읽기 전용인지 확인합니다.
     * 
     * @param field 확인할 필드
     * @return 읽기 전용이면 true, 아니면 false
     */
    public static boolean isReadOnly(Field field) {
        // A field is read-only only if it carries the ReadOnly annotation.
        return field.getAnnotation(ReadOnly.class) != null;
    }
}
