/*
 * Column binding that treats int, long and their wrapper types as numeric, and turns a zero in
 * such a column into null when converting for storage. setLongValue writes a long back into the
 * entity and narrows it to int for int fields.
 */
package app.battery;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

public class NumericColumn extends ColumnBinding {

	public final static HashSet<String> INT_TYPE_NAMES = new HashSet<String>(2);
	public final static HashSet<String> NUMERIC_TYPE_NAMES = new HashSet<String>(4);
	static{
		INT_TYPE_NAMES.add(int.class.getName());
		INT_TYPE_NAMES.add(Integer.class.getName());
		
		NUMERIC_TYPE_NAMES.addAll(INT_TYPE_NAMES);
		NUMERIC_TYPE_NAMES.add(long.class.getName());
		NUMERIC_TYPE_NAMES.add(Long.class.getName());
	}
	public String typeName;

	public boolean numericChecked = false;
	public boolean numeric = false;

	public NumericColumn(Class<?> entityType,Field field) {
		super(entityType, field);
		typeName = this.field.getType().getName();
	}
	
	public boolean isNumeric(){
		// The answer is computed once and cached. A field annotated with Ignore is never numeric,
		// whatever its type.
		if(!numericChecked){
			numericChecked = true;
			numeric = field.getAnnotation(Ignore.class) == null && NUMERIC_TYPE_NAMES.contains(typeName);
		}
		return numeric;
	}
	
	public void setLongValue(Object entity, long value) {
		Number num = value;
		if(INT_TYPE_NAMES.contains(typeName)){
			// The cast keeps only the low 32 bits. For example, 4294967297L becomes 1.
			num = (int) value;
		}
		// A setter method, if present, is preferred over writing the field directly. Failures on
		// either path are logged, not thrown.
		if (this.setterMethod != null) {
			try {
				this.setterMethod.invoke(entity, num);
			} catch (Throwable ex) {
				ErrorLogger.log(ex.getMessage(), ex);
			}
		} else {
			try {
				this.field.setAccessible(true);
				this.field.set(entity, num);
			} catch (Throwable ex) {
				ErrorLogger.log(ex.getMessage(), ex);
			}
		}
	}
	
	@Override
	public Object getConvertedValue(Object entity) {
		Object obj = super.getConvertedValue(entity);
		if(obj != null){
			// Integer 0 and Long 0L both convert to null, and any nonzero value passes through. A
			// non-numeric column keeps its zero.
			if( isNumeric() && (obj.equals(0) || obj.equals(0l))){ // check is zero
				return null;
			}
		}
		return obj;
	}

}
